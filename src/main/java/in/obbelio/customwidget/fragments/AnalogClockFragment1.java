/*
 * Offers three single-choice dialogs for the analog clock under edit: drawing mode, 12- or 24-hour
 * dial, and the step of the hour hand. Each dialog preselects the item that matches the stored
 * string. It maps the chosen index back to a string on the shared AnalogclockObject, dismisses
 * itself and asks the activity to redraw. A mode change also calls the activity's
 * fragmentRequirementChanged, the method name through which the other clock fragments enable or
 * disable their buttons by mode.
 */
package in.obbelio.customwidget.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;

public class AnalogClockFragment1 extends SherlockFragment {

	private MainActivity activity;
	private AnalogclockObject  analogClockObject;

	private Button modeButton;
	private Button hourModeButton;
	private Button stepModeButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.analogclock_fragment1, container, false);
		activity = (MainActivity)getActivity();
		// All three dialogs read and write this one object from the activity's widget; it must be
		// an AnalogclockObject or the cast fails.
		analogClockObject = (AnalogclockObject) activity.getWidget().getObjectUnderEdit();

		setModeButton(view);
		setStepModeButton(view);
		setHourModeButton(view);		
		
		return view;
	}
	

	private void setHourModeButton(View view) {
		
		hourModeButton = (Button)view.findViewById(R.id.hourMode);
		hourModeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CharSequence[] items = getResources().getStringArray(R.array.analog_clock_hour);
				
				// Index 0 is preselected when the stored hour mode is 12-hour or unrecognised, and
				// index 1 when it is 24-hour; the item order in R.array.analog_clock_hour must
				// match.
				int currentSelection = 0;
				
				if (analogClockObject.getHour_mode().equals("12_hour_analog")) {
					
					currentSelection = 0;
					
				} else if (analogClockObject.getHour_mode().equals("24_hour_analog")) {
					
					currentSelection = 1;
				}
				
				MyAlertDialog.showSingleChoice(
						activity,
						getResources().getString(R.string.hour_mode),
						items,
						currentSelection,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int item) {
								// Only indexes 0 and 1 are mapped; any other index stores nothing,
								// yet the dialog still closes and the view redraws.
								if (item == 0) {
									analogClockObject.setHour_mode("12_hour_analog");
								} else if (item == 1) {
									analogClockObject.setHour_mode("24_hour_analog");
								}
								dialog.dismiss();
								activity.invalidate();
							}
						});			
			}
		});	
	}


	private void setStepModeButton(View view) {
		
		stepModeButton = (Button)view.findViewById(R.id.stepMode);
		stepModeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CharSequence[] items = getResources().getStringArray(R.array.analog_clock_step);
				
				// Unlike the other two dialogs, an unrecognised step value preselects index 1, the
				// five-minute step, rather than index 0.
				int currentSelection = 1;
				
				// These exact strings, separators included, are what setStep_mode stores below, so
				// a value saved through this dialog matches one branch when the dialog is
				// reopened.
				if (analogClockObject.getStep_mode().equals("1_min-step")) {
					
					currentSelection = 0;
					
				} else if (analogClockObject.getStep_mode().equals("5_min_step")) {
					
					currentSelection = 1;
				}
				
				MyAlertDialog.showSingleChoice(
						activity,
						getResources().getString(R.string.hour_hand_movement),
						items,
						currentSelection,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int item) {
								if (item == 0) {
									analogClockObject.setStep_mode("1_min-step");
								} else if (item == 1) {
									analogClockObject.setStep_mode("5_min_step");
								}
								dialog.dismiss();
								activity.invalidate();
								
							}
						});				
			}
		});				
	}


	private void setModeButton(View view) {
		
        modeButton = (Button)view.findViewById(R.id.mode);
        modeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				CharSequence[] items = getResources().getStringArray(R.array.analog_clock_mode);
				
				int currentSelection = 0;
				
				// The item order in R.array.analog_clock_mode must match: index 0 is standard and
				// index 1 is arc.
				if (analogClockObject.getMode().equals("analog_standard")) {
					
					currentSelection = 0;
					
				} else if (analogClockObject.getMode().equals("analog_arc")) {
					
					currentSelection = 1;
				}
				
				MyAlertDialog.showSingleChoice(
						activity,
						getResources().getString(R.string.mode),
						items,
						currentSelection,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int item) {
								if (item == 0) {
									analogClockObject.setMode("analog_standard");
								} else if (item == 1) {
									analogClockObject.setMode("analog_arc");
								}
								dialog.dismiss();
								// Passes the mode change to the activity, where the other clock
								// fragments register as observers that enable or disable their
								// buttons by mode; it runs before the redraw.
								activity.fragmentRequirementChanged(true);
								activity.invalidate();
							}
						});
						
			}
		});			
	}
	
}

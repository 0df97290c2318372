/*
 * Edits the arc-style hands of the analog clock under edit: radius, line width and colour for both
 * the hour and minute hands. Radius and width buttons open numeric dialogs. Their listeners write
 * each new value into the shared AnalogclockObject and redraw. Colour buttons open a colour
 * picker, and the accepted colour is stored after passing through MyColor.getColorWithoutAlpha.
 * The fragment registers with the activity as the requirement-change observer and enables its six
 * buttons only in arc mode, the reverse of the image and scale buttons in AnalogClockFragment.
 */
package in.obbelio.customwidget.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;

public class AnalogClockFragment2 extends SherlockFragment implements
		FragmentRequirementChangeObserver {

	private MainActivity activity;
	private AnalogclockObject analogClockObject;

	private Button hourRadiusButton;
	private Button minuteRadiusButton;
	private Button hourWidthButton;
	private Button minuteWidthButton;
	private Button hourColorButton;
	private Button minuteColorButton;

	/**
	 * The four value listeners share one pattern: each stores the integer from its dialog on the
	 * clock object and asks the activity to redraw, so each reported value shows at once.
	 */
	CustomValueView.OnValueChangedListener minuteWidthChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			analogClockObject.setMinuteWidth(value);
			activity.invalidate();
		}
	};
	
	CustomValueView.OnValueChangedListener hourWidthChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			analogClockObject.setHourWidth(value);
			activity.invalidate();
		}
	};
	
	CustomValueView.OnValueChangedListener minuteRadiusChangedListener = new CustomValueView.OnValueChangedListener() {
		
		@Override
		public void onValueChange(int value) {
			analogClockObject.setMinuteRadius(value);
			activity.invalidate();
		}
	};
	
	CustomValueView.OnValueChangedListener hourRadiusChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			analogClockObject.setHourRadius(value);
			activity.invalidate();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.analogclock_fragment2, container,
				false);
		// activity and analogClockObject are set before the buttons are wired, because every
		// handler and listener dereferences them.
		activity = (MainActivity) getActivity();
		analogClockObject = (AnalogclockObject) activity.getWidget()
				.getObjectUnderEdit();

		setHourRadiusButton(view);
		setMinuteRadiusButton(view);
		
		setHourWidthButton(view);
		setMinuteWidthButton(view);
		
		setHourColorButton(view);
		setMinuteColorButton(view);
		
		// Registering and then calling fragmentRequirementChanged at once sets the enabled state
		// for the current mode; this must follow the six set...Button calls that fill the fields
		// it reads.
		activity.setFragmentRequirementChangeObserver(this);
		fragmentRequirementChanged(true);

		return view;
	}

	private void setMinuteColorButton(View view) {
		minuteColorButton = (Button)view.findViewById(R.id.minuteColor);
		minuteColorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker opens on the stored minute colour; cancelling leaves it unchanged and
				// does not redraw.
				new AmbilWarnaDialog(activity, analogClockObject.getMinute_color(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						// The picked colour is passed through MyColor.getColorWithoutAlpha before
						// it is stored and the view is redrawn.
						color = MyColor.getColorWithoutAlpha(color);
						analogClockObject.setMinute_color(color);
						activity.invalidate();
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				}).show();
			}
		});		
	}
	
	private void setHourColorButton(View view) {
		hourColorButton = (Button)view.findViewById(R.id.hourColor);
		hourColorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same flow as the minute colour, but it reads and writes the hour colour.
				new AmbilWarnaDialog(activity, analogClockObject.getHour_color(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						color = MyColor.getColorWithoutAlpha(color);
						analogClockObject.setHour_color(color);
						activity.invalidate();
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				}).show();
			}
		});
	}

	private void setMinuteWidthButton(View view) {
		minuteWidthButton = (Button)view.findViewById(R.id.minuteWidth);
		minuteWidthButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Widths are limited to 0–100 and radii to 0–400; each dialog starts at the
				// currently stored value.
				MyAlertDialog.showSetValue(
						view,
						activity,					
						0,
						100,
						analogClockObject.getMinuteWidth(),
						minuteWidthChangedListener
						);
			}
		});
	}

	private void setHourWidthButton(View view) {
		hourWidthButton = (Button)view.findViewById(R.id.hourWidth);
		hourWidthButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MyAlertDialog.showSetValue(
						view,
						activity,					
						0,
						100,
						analogClockObject.getHourWidth(),
						hourWidthChangedListener
						);
			}
		});				
	}
	
	private void setMinuteRadiusButton(View view) {
		minuteRadiusButton = (Button)view.findViewById(R.id.minuteRadius);
		minuteRadiusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MyAlertDialog.showSetValue(
						view,
						activity,					
						0,
						400,
						analogClockObject.getMinuteRadius(),
						minuteRadiusChangedListener
						);
			}
		});
	}
	
	private void setHourRadiusButton(View view) {
		hourRadiusButton = (Button)view.findViewById(R.id.hourRadius);
		hourRadiusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MyAlertDialog.showSetValue(
						view,
						activity,					
						0,
						400,
						analogClockObject.getHourRadius(),
						hourRadiusChangedListener
						);
			}
		});		
	}

	@Override
	public void fragmentRequirementChanged(boolean fragmentRequired) {
		
		// Only the mode string matters, and the argument is not read. Standard mode disables all
		// six arc controls, arc mode enables them, and any other mode leaves them unchanged.
		if (analogClockObject.getMode().equals(
				"analog_standard")) {

			hourRadiusButton.setEnabled(false);
			minuteRadiusButton.setEnabled(false);
			
			hourWidthButton.setEnabled(false);
			minuteWidthButton.setEnabled(false);
			
			hourColorButton.setEnabled(false);
			minuteColorButton.setEnabled(false);

		} else if (analogClockObject.getMode().equals(
				"analog_arc")) {

			hourRadiusButton.setEnabled(true);
			minuteRadiusButton.setEnabled(true);
			
			hourWidthButton.setEnabled(true);
			minuteWidthButton.setEnabled(true);
			
			hourColorButton.setEnabled(true);
			minuteColorButton.setEnabled(true);
			
		}
	}
	
}

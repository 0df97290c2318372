/*
 * Edits the analog clock element that the main activity's widget has under edit. It sets a scale
 * value, images for the hour and minute hands, and a reset of both hand images to their defaults.
 * Each button opens a value dialog or an image chooser, writes the result into the shared
 * AnalogclockObject and asks the activity to redraw. Image picks return through onActivityResult,
 * where the request code tells the hour hand from the minute hand. The fragment registers with the
 * activity as the requirement-change observer, so the image and scale buttons follow the clock's
 * mode.
 */
package in.obbelio.customwidget.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.MyBitmap;

import java.io.File;

public class AnalogClockFragment extends SherlockFragment implements FragmentRequirementChangeObserver {

	private MainActivity activity;
	/**
	 * Taken from the activity's widget in onCreateView; every handler and callback reads and
	 * writes this same instance, so it must be set before any button can fire.
	 */
	private AnalogclockObject analogClockObject;
	
	private Button scaleButton;
	
	private Button hourhandImageAddressButton;
	private Button minutehandImageAddressButton;

	private Button setDefaultsButton;
	
	/**
	 * Receives each value from the scale dialog opened by the scale button, stores it as the
	 * integer scale and redraws at once.
	 */
	CustomValueView.OnValueChangedListener valueChangedListener = new CustomValueView.OnValueChangedListener() {
		
		@Override
		public void onValueChange(int value) {
			analogClockObject.setScaleAsInt(value);
			activity.invalidate();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.analogclock_fragment, container, false);
		// The activity and the object under edit are captured before the buttons are wired,
		// because the click handlers and fragmentRequirementChanged dereference both.
		activity = (MainActivity)getActivity();
		analogClockObject = (AnalogclockObject)activity.getWidget().getObjectUnderEdit();
		
		setHourhandImageAddressButton(view);
		setMinutehandImageAddressButton(view);
		
		setScaleButton(view);
		setSetDefaultButton(view);
		
		// Registration follows the wiring of all four buttons, and the immediate call below sets
		// their enabled state for the current mode; run earlier, fragmentRequirementChanged would
		// read null button fields.
		activity.setFragmentRequirementChangeObserver(this);
		fragmentRequirementChanged(true);
		
		return view;
	}
	
	private void setSetDefaultButton(View view) {
		
		setDefaultsButton = (Button) view.findViewById(R.id.setDefault);
		setDefaultsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the two hand-image default flags are set; the scale keeps its current
				// value.
				analogClockObject.setHourHandImageDefault(true);
				analogClockObject.setMinuteHandImageDefault(true);
				activity.invalidate();
			}
		});
		
	}

	private void setScaleButton(View view) {
		
		scaleButton = (Button)view.findViewById(R.id.scale);
		scaleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens a value dialog limited to 0–400 that starts at the current scale; new
				// values arrive through valueChangedListener.
				MyAlertDialog.showSetValue(
						view,
						activity,					
						0,
						400,
						analogClockObject.getScaleAsInt(),
						valueChangedListener
						);
				
			}
		});	
	}

	private void setMinutehandImageAddressButton(View view) {
		
		minutehandImageAddressButton = (Button)view.findViewById(R.id.minutehandImageAddress);
		minutehandImageAddressButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				activity.setLeaveApp(false);
				
				// Request code 993 marks the result as a minute-hand pick in onActivityResult; the
				// hour-hand button uses 994.
				startActivityForResult(Intent.createChooser(AppMessages.getIntentToSelectImage(),
						getString(R.string.select_file_to_import)), 993);
			}
		});
	}

	private void setHourhandImageAddressButton(View view) {
		
		hourhandImageAddressButton = (Button)view.findViewById(R.id.hourhandImageAddress);		
		hourhandImageAddressButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				activity.setLeaveApp(false);
				
				startActivityForResult(Intent.createChooser(AppMessages.getIntentToSelectImage(),
						getString(R.string.select_file_to_import)), 994);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		
		// file stays null when no path can be resolved, and both hand cases then skip the update;
		// picked images must fit within 400 by 400.
		String file = null;
		int maxWidth = 400;
		int maxHeight = 400;
		
		// A cancelled or failed pick returns here, before the redraw at the end.
		if (resultCode != Activity.RESULT_OK) {
			
			return;
		}

		Uri selectedFile = returnedIntent.getData();
		
		try {
			// Asks the content resolver for the file-path column of the chosen URI; an empty
			// cursor or a missing column leaves file null.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.getContentResolver().query(
					selectedFile, filePathColumn, null, null, null);

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			if (cursor.moveToFirst() && columnIndex >= 0) {
				file = cursor.getString(columnIndex);
			}
			
			if (cursor != null) {
				cursor.close();
			}
		} catch (NullPointerException e) {
			
			// No cursor from the content resolver: use the URI path itself
			try {				
				file = selectedFile.getPath();
				
			} catch (NullPointerException e1) {
				
			}
		}
		
		// 994 came from the hour-hand button and 993 from the minute-hand button; any other code
		// changes nothing but still reaches the redraw below.
		switch (requestCode) {
		case 994:
			
			if (file != null) {
				// The image is accepted only if MyBitmap reports its dimensions within maxWidth
				// and maxHeight; otherwise the stored address is unchanged and a toast explains
				// why.
				if (MyBitmap.isDimensionsWithinlimit(new File(file), maxWidth,   maxHeight)) {
					analogClockObject.setHourhandImageAddress(file);
				} else {
					showImageBeyondLimitsToast();
				}
			}
						
			break;

		case 993:
			
			if (file != null) {
				if (MyBitmap.isDimensionsWithinlimit(new File(file), maxWidth,   maxHeight)) {
					analogClockObject.setMinuteHandImageAddress(file);
				} else {
					showImageBeyondLimitsToast();
				}
			}
						
			break;
			
		default:
			break;
		}	
		activity.invalidate();
	}
	
	private void showImageBeyondLimitsToast() {
		
		// The number appended to the message, 160000, is the area of a 400 by 400 image.
		Toast.makeText(
				activity,
				getString(R.string.image_beyond_limits_of_width_height)
						+ 160000, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void fragmentRequirementChanged(boolean fragmentRequired) {
		
		// The argument is not read; the mode string alone decides. Standard mode enables the image
		// and scale buttons, arc mode disables them, and any other mode leaves them as they were.
		if (analogClockObject.getMode().equals("analog_standard")) {
			
			hourhandImageAddressButton.setEnabled(true);
			minutehandImageAddressButton.setEnabled(true);
			scaleButton.setEnabled(true);
			
		} else if (analogClockObject.getMode().equals("analog_arc")) {
			
			hourhandImageAddressButton.setEnabled(false);
			minutehandImageAddressButton.setEnabled(false);
			scaleButton.setEnabled(false);
			
		}
	}
	
}

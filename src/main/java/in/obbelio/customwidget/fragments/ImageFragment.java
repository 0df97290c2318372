/*
 * Edits the image object that is under edit on the widget. The image button either offers a list
 * of weather icon folders or launches an external image chooser, and the scale button opens a 0 to
 * 400 value dialog. Each button is disabled, with no listener attached, when the object reports
 * that it does not need it. A chosen file comes back through onActivityResult, where its path is
 * resolved from the content provider and stored as the image address only if the image fits within
 * 400 by 400. Each change ends in activity.invalidate so the widget redraws.
 */
package in.obbelio.customwidget.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.WeatherConditionsIconObject;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.MyBitmap;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends SherlockFragment{

	private MainActivity activity;
	
	private ImageObject imageObject; 
	
	private Button imageButton;

	private Button scaleButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.image_fragment,
				container, false);

		activity = (MainActivity) getActivity();
		
		// This cast throws ClassCastException if the object under edit is not an ImageObject.
		imageObject = (ImageObject) activity.getWidget().getObjectUnderEdit();
		
		setImageButton(view);

		setScaleButton(view);
		
		return view;
	}

	private void setImageButton(View view) {
		imageButton = (Button) view.findViewById(R.id.image);
		
		// For a weather icon object the button is relabelled, because it then picks a folder of
		// icons rather than a single file.
		if (activity.getWidget().getObjectUnderEdit() instanceof WeatherConditionsIconObject){
			imageButton.setText(R.string.weather_icons);
		}
		
		if (!imageObject.requiresImageButton()){
			imageButton.setEnabled(false);
		}
		else{
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity.getWidget().getObjectUnderEdit() instanceof WeatherConditionsIconObject){

						ArrayList<String> availableWeatherFolders = ResourcesProvider
								.getAvailableWeatherFolders();

						final String availableWeatherFoldersStringArray[] = availableWeatherFolders
								.toArray(new String[0]);

						//show the current weather selection as checked in the list dialog
						int currentSelection = availableWeatherFolders
								.indexOf(imageObject.getImageAddress());

						// currentSelection is -1 when the stored address is not one of the folder
						// names, and in that case no row starts checked.
						MyAlertDialog.showSingleChoice(activity,
								getResources().getString(R.string.choose_weather_folders),
								availableWeatherFoldersStringArray, currentSelection,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int item) {
										dialog.dismiss();
										// Row 0 gets a fixed address string; every other row is
										// stored as WEATHER_FOLDER_PATH followed by the chosen
										// folder name.
										if (item == 0){
											imageObject
											.setImageAddress(";;;;;");
										}
										else {
											imageObject
											.setImageAddress(AppConstants.WEATHER_FOLDER_PATH + 
													availableWeatherFoldersStringArray[item]);
										}
										activity.invalidate();
									}
								});
					} else {
						activity.setLeaveApp(false);
						// Request code 992 is the one matched in onActivityResult.
						startActivityForResult(Intent.createChooser(
								AppMessages.getIntentToSelectImage(),
								getString(R.string.select_file_to_import)),
								992);
					}
				}
			});
		}
	}

	private void setScaleButton(final View view) {
		scaleButton = (Button) view.findViewById(R.id.scale);
		if (!imageObject.requiresScaleButton()){
			scaleButton.setEnabled(false);
		}
		else
			scaleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Range 0 to 400, starting at the object's current scale as an int.
					MyAlertDialog.showSetValue(view, activity,
							0, 400, imageObject.getScaleAsInt(),
							valueChangedListener);
				}
			});
	}

	CustomValueView.OnValueChangedListener valueChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {
			imageObject.setScaleAsInt(value);
			activity.invalidate();
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		
		if (resultCode != Activity.RESULT_OK)
			return;

		Uri selectedFile = returnedIntent.getData();
		String imagePath = null;

		// A null cursor makes getColumnIndex throw NullPointerException. The catch below then
		// tries the raw URI path, and if that also fails imagePath stays null and no address is
		// set.
		try {
			// When a row and the _data column both exist, that value is the path; otherwise the
			// URI's own path is used.
			String[] filePathColumn = { "_data" };
			Cursor cursor = activity.getContentResolver().query(selectedFile,
					filePathColumn, null, null, null);
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			try {
				if (cursor.moveToFirst() && columnIndex >= 0) {
					imagePath = cursor.getString(columnIndex);
				} else {
					imagePath = selectedFile.getPath();
				}
			} finally {
				cursor.close();
			}
		} catch (NullPointerException e) {
			// no media store entry, fall back to the raw uri path
			try {
				imagePath = selectedFile.getPath();
			} catch (NullPointerException e1) {
			}
		}

		switch (requestCode){
		case 992:
			// Reloads the widget from cache if the activity no longer holds one on return from the
			// chooser.
			if (activity.getWidget() == null){
				activity.readWidgetFromCacheOnUIThread();
			}
			if (imagePath != null) {
				// An image larger than 400 by 400 is refused with a toast, and the previous
				// address stays.
				if (MyBitmap.isDimensionsWithinlimit(new File(imagePath),
						400, 400))
					imageObject.setImageAddress(imagePath);
				else
					Toast.makeText(
							activity,
							getString(R.string.image_beyond_limits_of_width_height)
							+ 160000, Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Runs for every OK result, including request codes other than 992.
		activity.invalidate();
	}
}

/*
 * Lets the user choose the custom text file used by the weather conditions object under edit. One
 * button opens a list: option 0 resets the path to empty, 1 picks an existing file, 2 creates a
 * new file and 3 edits the current one. Options 1 to 3 launch another activity, and
 * onActivityResult stores the returned path or redraws, matching on the request code.
 */
package in.obbelio.customwidget.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.android_activity.CustomTextFileCreaterActivity;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.WeatherConditionsObject;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.Utility;

public class WeatherConditionsFragment extends SherlockFragment {

	private MainActivity activity;
	
	private WeatherConditionsObject weatherConditionsObject;
	
	private Button customTextButton;

	/**
	 * Request codes tell the returned results apart in onActivityResult; editing an existing file
	 * uses the literal 888 instead of a named constant.
	 */
	public static final int REQ_CODE_CREATE_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS = 886;

	private static final int REQ_CODE_PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS = 991;

	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_conditions_fragment, container, false);
        
        activity=(MainActivity) getActivity();
        // The cast requires the object under edit to be a WeatherConditionsObject, otherwise it
        // throws ClassCastException.
        weatherConditionsObject=(WeatherConditionsObject)(activity.getWidget().getObjectUnderEdit());
        
        setCustomTextButton(view);
        
        return view;
    }
	
	private void setCustomTextButton(final View view) {
		customTextButton=(Button)view.findViewById(R.id.customTextFilePath);
		 
		customTextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
			    	// The cases 0 to 3 below must line up with the order of the options returned
			    	// here.
			    	CharSequence[] items=Utility.getCustomTextOptions(activity);
			    	
			    	MyAlertDialog.showSingleChoice(activity, null, items
			    			, -1,
			    			new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									switch (which) {
									case 0:
										// An empty path stands for the default file; case 3
										// refuses to edit in that state.
										weatherConditionsObject.setCustomTextFilePath("");
										break;
									// setLeaveApp(false) is called before each activity launch in
									// this switch.
									case 1:activity.setLeaveApp(false);
										Intent intent = Intent.createChooser(AppMessages.getIntentToSelectFile(), getString(R.string.select_file_to_import));
										startActivityForResult(intent, REQ_CODE_PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS);

										break;

									case 2:
										activity.setLeaveApp(false);
										Intent intentCreater = new Intent(activity , CustomTextFileCreaterActivity.class);
										// The object's ID goes to the creator activity under
										// "custom_file_type".
										intentCreater.putExtra("custom_file_type", weatherConditionsObject.getObjectID());
										startActivityForResult(intentCreater, REQ_CODE_CREATE_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS);
										break;
										
									case 3:
										// The break inside the if leaves only the switch, so
										// invalidate() below still runs after the toast.
										if(weatherConditionsObject.getCustomTextFilePath().equals("")){
											Toast.makeText(activity, activity.getResources().getString(R.string.default_file_can_t_be_edited_),Toast.LENGTH_LONG).show();
											break;
										}
										activity.setLeaveApp(false);
										Intent intentCreaterForEditing = new Intent(activity , CustomTextFileCreaterActivity.class);
										intentCreaterForEditing.putExtra("custom_file_type_for_editing", weatherConditionsObject.getCustomTextFilePath());
										startActivityForResult(intentCreaterForEditing, 888);
										
										break;
									default:
										break;
									}
									
									// Runs for every choice, including right after launching
									// another activity; the launched activity's result is handled
									// later in onActivityResult.
									activity.invalidate();
								}
							});
			    				
				}
			});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		// Results other than RESULT_OK are ignored, so cancelling keeps the old path.
		if(resultCode==Activity.RESULT_OK)
		switch (requestCode) {
		case REQ_CODE_PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS:
			
			// Stores the path part of the returned URI; this case does not call invalidate().
			weatherConditionsObject.setCustomTextFilePath(returnedIntent.getData().getPath());
			break;
		// Editing does not change the path, so this case only redraws.
		case 888:
			activity.invalidate();
			break;
		case REQ_CODE_CREATE_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS:
			// A missing "custom_file_created_path" extra leaves the previous path in place, but
			// the widget is still redrawn.
			String newFilePath=returnedIntent.getStringExtra("custom_file_created_path");
			if(newFilePath!=null)
			weatherConditionsObject.setCustomTextFilePath(newFilePath);
			
			activity.invalidate();
			break;
		default:
			break;
		}
	}
}

/*
 * Screen for building or editing a list of CustomText entries and saving it as a .ctxt file.
 * onCreate first fills the list from a template chosen by the custom_file_type extra. If the
 * custom_file_type_for_editing extra names an existing .ctxt file, it replaces that list with the
 * file's parsed JSON, then sorts the list and binds the list view and the add and save buttons to
 * listener objects. Those objects get the activity itself, and the static methods expose its
 * private state and the save and overwrite steps to them.
 */
package in.obbelio.customwidget.android_activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import in.obbelio.customwidget.AdViewActivity;
import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.FileIO;
import in.obbelio.customwidget.object.CustomText;
import in.obbelio.customwidget.object.CustomTextJson;
import in.obbelio.customwidget.object.CustomTextTemplates;
import in.obbelio.utility.MalformedJsonException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AddCustomTextClickListener;
import unnamed.CTFileListAdapter;
import unnamed.ConfirmOverwriteClickListener;
import unnamed.CustomTextItemClickListener;
import unnamed.SaveCustomTextClickListener;

public class CustomTextFileCreaterActivity extends AdViewActivity {

	private ListView listView;
	private ArrayList<CustomText> customTexts;
	private CheckBox checkBox;
	
	/**
	 * Becomes true only after an existing .ctxt file passes both checks in onCreate.
	 */
	private boolean isEditing;
	/**
	 * Holds the custom_file_type_for_editing extra as read, even when that path is later rejected.
	 */
	private String editingFilePath;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getIntent() == null)
			finish();
		
		setContentView(R.layout.activity_customtext);
		
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		listView = (ListView) findViewById(R.id.words);

		isEditing = false;
		
		// isEditing was cleared on the line above, so this template step always runs, and an
		// editing file found below replaces its result.
		if (!isEditing) {
			try {
				int type = getIntent().getExtras().getInt(
						"custom_file_type", -1);
				// A type with no case below, including the -1 returned for a missing key, keeps
				// this empty list.
				customTexts = new ArrayList<CustomText>();
				// Only the listed codes load a template, and 15, 22, 27, 32 and 37 all share the
				// weather conditions list.
				switch (type) {
				case 0:
					customTexts = CustomTextTemplates.getYear();
					break;
				case 1:
					customTexts = CustomTextTemplates.getMonth(getContext());
					break;
				case 2:
					customTexts = CustomTextTemplates
							.getDayOfTheWeek(getContext());
					break;
				case 3:
					customTexts = CustomTextTemplates.getDayOfTheMonth();
					break;
				case 4:
					customTexts = CustomTextTemplates.getHour();
					break;
				case 5:
					customTexts = CustomTextTemplates.getMinute();
					break;
				case 7:
					customTexts = CustomTextTemplates.getAmpm(getContext());
					break;
				case 15:
				case 22:
				case 27:
				case 32:
				case 37:
					customTexts = CustomTextTemplates.getWeatherConditions();
					break;
				default:
					break;
				}
			} catch (NullPointerException e) {
			}
		}
		
		try
		{
			editingFilePath = getIntent().getExtras().getString("custom_file_type_for_editing");
			if(editingFilePath != null)
			{
				// The suffix is checked before the file's existence, and only a path passing both
				// is parsed, e.g. a path ending in .txt gets the invalid-file toast without any
				// disk lookup.
				if(!editingFilePath.endsWith(".ctxt"))
				{
					Toast.makeText(this, getString(R.string.invalid_editing_file),
							Toast.LENGTH_LONG).show();
					finish();
				}
				else if(!new File(editingFilePath).exists())
				{
					Toast.makeText(this, getString(R.string.ct_file_not_present),
							Toast.LENGTH_LONG).show();
					finish();
				}
				else
				{
					isEditing = true;
					
					try {
						// Any parse or read failure is swallowed here, so customTexts keeps the
						// template list built above.
						customTexts = new CustomTextJson().readJsonStreamForCustomText(new FileIO().getInputStreamFor(editingFilePath));
					} catch (MalformedJsonException e) {
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					}
				}
			}
		}
		catch(NullPointerException e)
		{
		}
		
		// Ordering comes from CustomText's own compareTo, so rows appear in that order whatever
		// the template or file order was.
		Collections.sort(customTexts);
		
		CTFileListAdapter adapter = new CTFileListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CustomTextItemClickListener(this, adapter, (byte) 0));
		
		Button buttonAdd = (Button) findViewById(R.id.button_add);
		buttonAdd.setOnClickListener(new AddCustomTextClickListener(this, (byte) 0));
		
		Button buttonSave = (Button) findViewById(R.id.button_save);
		buttonSave.setOnClickListener(new SaveCustomTextClickListener(this, (byte) 0));
	}

	/**
	 * Static accessors expose the private fields to other classes that are given the activity.
	 */
	public static ListView getListView(CustomTextFileCreaterActivity activity) {
		return activity.listView;
	}
	
	public static ArrayList<CustomText> getCustomTexts(CustomTextFileCreaterActivity activity) {
		return activity.customTexts;
	}
	
	public static CheckBox getCheckBox(CustomTextFileCreaterActivity activity) {
		return activity.checkBox;
	}

	public static boolean isEditing(CustomTextFileCreaterActivity activity) {
		return activity.isEditing;
	}
	
	public static String getEditingFilePath(CustomTextFileCreaterActivity activity) {
		return activity.editingFilePath;
	}
	
	/**
	 * Writes customTexts as JSON to fileName plus .ctxt through FileIO. On success it shows a
	 * toast and sets RESULT_OK with custom_file_created_path, built as
	 * AppConstants.OUTPUT_FOLDER_PATH plus the name plus .ctxt, e.g. fileName clock gives that
	 * folder path followed by clock.ctxt. On IOException it only shows a failure toast, and no
	 * result is set here.
	 */
	public static void saveCustomTextFile(CustomTextFileCreaterActivity activity, String fileName) {
		try {
			new CustomTextJson().writeJsonStreamForCustomText(new FileIO()
					.getOutputStreamFromUccwOutputFolderFor(fileName
							+ ".ctxt"),
					activity.customTexts);

			Toast.makeText(activity,
					activity.getString(R.string.file_created),
					Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			intent.putExtra("custom_file_created_path",
					new StringBuilder(String.valueOf(AppConstants.OUTPUT_FOLDER_PATH))
							.append(fileName)
							.append(".ctxt")
							.toString());
			activity.setResult(RESULT_OK, intent);
		} catch (IOException e) {
			Toast.makeText(
					activity,
					activity.getString(R.string.failed_to_create_file),
					Toast.LENGTH_LONG).show();
		}
		// Reached after success and failure alike, so the screen closes either way.
		activity.finish();
	}

	/**
	 * Builds a yes/no dialog through MyAlertDialog. Yes goes to a ConfirmOverwriteClickListener
	 * holding the file name, and no gets MyAlertDialog's no-action listener. positiveButtonText
	 * fills the slot before the message, while the yes label itself comes from R.string.yes.
	 */
	public static void confirmOverwrite(
			CustomTextFileCreaterActivity activity,
			CharSequence positiveButtonText, String fileName) {
		// For fileName clock the message is the quoted name "clock" followed by a space and the
		// confirm_overwrite string.
		String message = "\"" + fileName + "\" "
				+ activity.getResources().getString(R.string.confirm_overwrite);
		CharSequence positiveButton = activity.getResources().getText(
				R.string.yes);
		CharSequence negativeButton = activity.getResources().getText(
				R.string.no);

		Dialog confirmOverwrite = MyAlertDialog.makeAlertDialog(activity,
				positiveButtonText, message, positiveButton,
				new ConfirmOverwriteClickListener(activity, fileName),
				negativeButton, MyAlertDialog.noActionListener());

		confirmOverwrite.show();
	}
}

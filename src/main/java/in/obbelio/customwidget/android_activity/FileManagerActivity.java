/*
 * File browser for one directory at a time. It lists the names that pass a FileExtensionFilter
 * built from the extension extra, sorted with IgnoreCaseComparator. The starting directory is the
 * last path saved in the activity's private preferences, falling back to the external storage
 * root. Loading runs through LoadFilesTask, and the list view, adapter and current path are
 * reached through static accessors by whatever holds the activity. onPause saves the path back,
 * and if the user left the app it also requests a home screen widget update.
 */
package in.obbelio.customwidget.android_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

import in.obbelio.customwidget.R;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.IgnoreCaseComparator;
import in.obbelio.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.ApplyButtonClickListener;
import unnamed.CancelButtonClickListener;
import unnamed.FileExtensionFilter;
import unnamed.FileItemClickListener;
import unnamed.LoadFilesTask;

public class FileManagerActivity extends SherlockListActivity {

	/**
	 * Intent extra key for the extension; with no extras bundle the NullPointerException is caught
	 * and fileExtension stays null.
	 */
	public static final String FILE_EXTENSION = "file_extension_to_identify_file_type";
	
	private ListView listView; 
	private ArrayAdapter<String> adapter;
	/**
	 * Written by setCurrentPath and saved in onPause, so the next onCreate reopens the same
	 * folder.
	 */
	private String currentPath;
	private String fileExtension;
	private SharedPreferences preferences; 
	private Context context;
	
	/**
	 * Cleared in onCreate and set in onUserLeaveHint, which Android calls when the user chooses to
	 * leave, for example by pressing Home; onPause uses it to tell leaving the app apart from
	 * other pauses.
	 */
	private boolean leftApp;
	
	public static ListView getFileListView(FileManagerActivity activity) {
		return activity.listView;
	}
	
	public static void setAdapter(FileManagerActivity activity, 
			ArrayAdapter<String> adapter) {
		activity.adapter = adapter;
	}
	
	public static ArrayAdapter<String> getAdapter(FileManagerActivity activity) {
		return activity.adapter;
	}
	
	public static void setCurrentPath(FileManagerActivity activity, 
			String currentPath) {
		activity.currentPath = currentPath;
	}
	
	public static String getCurrentPath(FileManagerActivity activity) {
		return activity.currentPath;
	}
	
	public static String getFileExtension(FileManagerActivity activity) {
		return activity.fileExtension;
	}
	
	public static Context getActivityContext(FileManagerActivity activity) {
		return activity.context;
	}

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		Utility.finishActivityIfNoSdCard(this);
		context = this;
		leftApp = false;
		try{
			fileExtension= getIntent().getExtras().getString(FILE_EXTENSION);
		}
		catch(NullPointerException e)
		{
			
		}
		
		setContentView(R.layout.activity_choose_file);
		listView = getListView();
		
		// preferences and currentPath are only assigned, and files only loaded, when this SD card
		// check passes.
		if (Utility.isSDcardAvailable()) {
			
			preferences = getPreferences(MODE_PRIVATE);
			
			// The external storage root is used when no path has been saved yet.
			currentPath = preferences.getString("last_saved_path",
					Environment.getExternalStorageDirectory().toString());
			loadFiles();
		}
		
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new FileItemClickListener(this));
		
		Button cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new CancelButtonClickListener(this));
		
		Button okButton = (Button) findViewById(R.id.button_apply);
		okButton.setOnClickListener(new ApplyButtonClickListener(this));
	}

	public static void reloadFiles(FileManagerActivity activity) {
		activity.loadFiles();
	}

	private void loadFiles() {
		// Each call starts a new LoadFilesTask; reloadFiles lets other classes trigger it.
		new LoadFilesTask(this, (byte) 0).execute();
	}

	/**
	 * Returns an empty array when the card is unavailable, when the path does not exist, or when
	 * File.list returns null, as it does for a path that is not a directory or on an I/O error.
	 * Otherwise it returns the filtered names sorted with IgnoreCaseComparator.
	 */
	public String[] getListOfFilesInPath(String path, final String fileExtension) {
		
		if (Utility.isSDcardAvailable()) 
		{
			File file = new File(path);
			if (file.exists()) 
			{
				String[] filenames =  file.list(new FileExtensionFilter(this, fileExtension));
				
				if (filenames == null)
					return new String[0];
				
				// The names are copied into a list so that Collections.sort can order them, then
				// turned back into an array.
				ArrayList<String> filenamesList = new ArrayList<String>();
				for (String string : filenames) {
					filenamesList.add(string);
				}
				Collections.sort(filenamesList, 
						new IgnoreCaseComparator());
				return filenamesList.toArray(new String[0]);
			}
		}
		return new String[0];
	}

	
	@Override
    protected void onPause() { 
        super.onPause();
		//Last path saved in Shared preference and restored in onCreate method
	    SharedPreferences.Editor editor = preferences.edit();
	    editor.putString("last_saved_path", currentPath);
	    // commit writes synchronously before onPause returns.
	    editor.commit();
	    
	    // The widget update is only requested when the pause comes from the user leaving the app;
	    // the -1 and 0 are passed as they are.
	    if(leftApp) {

			AppMessages.updateHomescreenWidget(context,-1,0);
		}
    }
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		leftApp = true;
	}
}

/*
 * Packages a widget skin into an archive on a background thread while a progress dialog is shown.
 * doInBackground writes a thumbnail, gathers the skin's resource paths, zips them under the name
 * given as the first execute argument and deletes the intermediate .uccw and thumbnail files.
 * onPostExecute runs on the main thread: it reloads the widget info from a file named after that
 * name plus "old.uccw", deletes that file, shows a success toast and notifies the listener.
 * execute must be given the skin name as params[0].
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.UccwAnalytics;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.ZipInfoClass;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.zip.UccwZipHelper;

import java.io.File;
import java.io.FileNotFoundException;

public class CreateUzipTask extends AsyncTask<String, Void, String> {

	private Activity activity;
	/**
	 * Picks the overwrite path in the zip helpers and which success toast is shown; it is reset to
	 * false at the end of each run.
	 */
	private boolean isOverwrite;
	private OldWidget widget;
	private WidgetIoHelper ioHelper;	
	private ProgressDialog progressDialog;

	private TaskListener listener;

	public CreateUzipTask(Activity activity, OldWidget widget, boolean isOverwrite,
			TaskListener listener) {
		this.activity = activity;
		this.widget = widget;
		this.isOverwrite = isOverwrite;
		this.listener = listener;
		ioHelper = new WidgetIoHelper(activity);
	}

	@Override
	protected void onPreExecute() {
		// create and show a progress dialog
		progressDialog = ProgressDialog.show(activity, "",
				activity.getResources()
				.getString(R.string.dialog_message_creating_skin), true);
	}

	@Override
	protected String doInBackground(String... params) {
		//generate the thumbnail
		new ThumbnailGenerator(widget.getBitmap(), AppConstants.OUTPUT_FOLDER_PATH
				+ params[0] + "_thumb.png").generateThumbnail();
		ZipInfoClass zipInfoClass = new ZipInfoClass(activity,
				widget.getWidgetInfo(), params[0], isOverwrite);
		try {
			UccwZipHelper zipHelper = new UccwZipHelper(
					zipInfoClass.getResourceAddresses(), params[0],
					zipInfoClass.getZipAddress(), isOverwrite);
			zipHelper.zip();
			new File(AppConstants.OUTPUT_FOLDER_PATH + params[0] + ".uccw").delete();
			new File(AppConstants.OUTPUT_FOLDER_PATH + params[0] + "_thumb.png").delete();
		} catch(FileNotFoundException e){
			// the .uccw and thumbnail files are left in place
		}
		// This value arrives in onPostExecute as result and names the "old.uccw" file read there.
		return params[0];
	}

	@Override
	protected void onPostExecute(String result) {
		// hide the progress dialog here
		progressDialog.dismiss();
		// The widget's info is replaced before the file is deleted, so this read must stay ahead
		// of the delete below.
		widget.setWidgetInfo(ioHelper.getWidgetInfoFromSdcard(AppConstants.OUTPUT_FOLDER_PATH
				+ result + "old.uccw"));
		File f = new File(AppConstants.OUTPUT_FOLDER_PATH + result + "old.uccw");
		if (f.exists()) {
			f.delete();
		}
		if (isOverwrite) {
			Toast.makeText(
					activity,
					activity.getString(R.string.toast_skin_overwritten_successfully),
					Toast.LENGTH_LONG).show();
		}
		else
			Toast.makeText(
					activity,
					activity.getString(R.string.toast_skin_saved_successfully),
					Toast.LENGTH_LONG).show();

		isOverwrite = false;
		new UccwAnalytics(activity).updateNoOfSkinsSavedBy(1);
		// The listener is told only after the toast and the saved-skins counter update, so it sees
		// the save as fully finished.
		listener.onTaskFinish();
	}

}

/*
 * Unpacks a skin archive into the app folder on a background thread and loads its widget info into
 * the given widget, calling the listener's start and finish methods around the work. performUnzip
 * can also be called directly, in which case it runs on the calling thread and no listener
 * callback fires.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.content.Context;
import android.os.AsyncTask;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.zip.MyUnzipClass;
import in.obbelio.uccwlibrary.utility.StringUtil;

public class UnzipTask extends AsyncTask<Void, Void, Void>{

	private Context context;
	private String zipPath;
	private WidgetIoHelper ioHelper;
	private OldWidget widget;
	private TaskListener listener;

	public UnzipTask(Context context, String zipPath, OldWidget widget, TaskListener listener) {
		this.context = context;
		this.zipPath = zipPath;
		this.widget = widget;
		this.listener = listener;
		ioHelper = new WidgetIoHelper(this.context);
	}

	@Override
	protected void onPreExecute() {
        listener.onTaskStart();
	}

	@Override
	protected Void doInBackground(Void... params) {
		performUnzip();
		return null;
	}
	
	public void performUnzip() {
		
		MyUnzipClass myUnzipClass = new MyUnzipClass(zipPath, AppConstants.APP_FOLDER_PATH);
		myUnzipClass.unzip();
		// The .uccw read next is named from zipPath with the .uccw extension added, so the archive
		// must unpack a file of that name into the app folder.
		String skinName = StringUtil.getNameFrom(zipPath) + ".uccw";

		widget.setWidgetInfo(ioHelper.getWidgetInfoFromSdcard(AppConstants.APP_FOLDER_PATH
				+ skinName));

		// Strips the extension added above, so the widget name is the bare name taken from
		// zipPath.
		skinName = skinName.substring(0, skinName.lastIndexOf('.'));
		widget.getWidgetInfo().setWidgetName(skinName);
	}
	
	@Override
	protected void onPostExecute(Void result) {
         listener.onTaskFinish();
	}
}

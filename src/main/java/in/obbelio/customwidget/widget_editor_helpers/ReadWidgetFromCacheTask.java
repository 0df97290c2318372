/*
 * onPreExecute opens a progress dialog, doInBackground builds a widget from the cached info for
 * appWidgetId and keeps it in a field, and onPostExecute, back on the main thread, closes the
 * dialog and passes that widget to the callback.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.WidgetFactory;
import in.obbelio.utility.Utility;

/**
 * Reads widget from cache and returns the widget using callback
 *
 */
public class ReadWidgetFromCacheTask extends AsyncTask<Void, Void, Void>{

	private Activity activity;
	private ProgressDialog progressDialog;
	private int appWidgetId;
	private WidgetIoHelper ioHelper;
	private ReadWidgetFromCacheTask$ReadWidget callback;
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask makes the background
	 * write visible there.
	 */
	private OldWidget widget;

	public ReadWidgetFromCacheTask(Activity activity, int appWidgetId,
			ReadWidgetFromCacheTask$ReadWidget callback) {
		this.activity = activity;
		this.appWidgetId = appWidgetId;
		this.callback = callback;
		ioHelper = new WidgetIoHelper(this.activity);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = Utility.getProgressDialog(activity);
	}

	@Override
	protected Void doInBackground(Void... params) {
		widget = WidgetFactory.getNewWidget(activity,
				ioHelper.getWidgetInfoFromCacheForAppwidgetId(appWidgetId));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		// A null callback is allowed; the loaded widget is then simply dropped.
		if (callback != null) {
			callback.widgetRead(widget);
		}
	}
}

/*
 * Broadcast receiver that acts only on the set-config action. It reads an app widget id and a uzip
 * file Uri from the intent extras and passes both, with itself and the context, to
 * SetAppWidgetConfigRunnable on a new thread. This keeps that work off the main thread, where
 * onReceive is called.
 */
package in.obbelio.customwidget.android_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.SetAppWidgetConfigRunnable;

public class AppWidgetConfigReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		String actionMessage = "AppWidgetConfigReceiver.onReceive() : " + intent.getAction();

		if(intent.getAction().equals("com.example.customwidget.SET_APPWIDGET_CONFIG"))
		{
			// A missing extra yields -1, which is passed on as it is.
			int appWidgetId = intent.getIntExtra("appWidgetId", -1);

			String configMessage = "AppWidgetConfigReceiver.onReceive() : set config - " + appWidgetId;

			Uri uzipUri = intent.getParcelableExtra("uzip_file");

			String fileMessage = "AppWidgetConfigReceiver.onReceive() file : " + uzipUri;

			new Thread(new SetAppWidgetConfigRunnable(this, context, appWidgetId, uzipUri)).start();
		}

	}
}

package in.obbelio.customwidget.homescreen_widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

/**
 * Hands the broadcast to AppWidgetMetaDataService as JobIntentService work, keeping the intent's
 * extras and source bounds.
 */
public class AppWidetMetaDataBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("uccw3.0", "AppWidgetMetaDataService.onReceive");

        // Retargets this same intent at the service so its extras travel with it.
        intent.setClass(context, AppWidgetMetaDataService.class);
        // JobIntentService needs the same job id, here 1004, for all work enqueued to one service
        // class.
        JobIntentService.enqueueWork(context, AppWidgetMetaDataService.class, 1004, intent);
    }
}

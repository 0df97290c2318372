package in.obbelio.customwidget.homescreen_widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import in.obbelio.customwidget.data_providers.weather.WeatherUpdateService;

/**
 * Hands the broadcast to AppWidgetMetaDataService as JobIntentService work, keeping the intent's
 * extras and source bounds; a weather hotspot's tap (action: WeatherUpdateService's class name) goes
 * to WeatherUpdateService instead.
 */
public class AppWidetMetaDataBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("uccw3.0", "AppWidgetMetaDataService.onReceive");

        // 1002 is the job id WeatherTextProvider queues WeatherUpdateService work with.
        if (WeatherUpdateService.class.getName().equals(intent.getAction())) {
            JobIntentService.enqueueWork(context, WeatherUpdateService.class, 1002, intent);
            return;
        }

        // Retargets this same intent at the service so its extras travel with it.
        intent.setClass(context, AppWidgetMetaDataService.class);
        // JobIntentService needs the same job id, here 1004, for all work enqueued to one service
        // class.
        JobIntentService.enqueueWork(context, AppWidgetMetaDataService.class, 1004, intent);
    }
}

package in.obbelio.customwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import in.obbelio.customwidget.preferences.AppPreferences;

/**
 * Light-style hotspot toggle widget. Each tap starts HotspotToggleService, which flips the setting
 * and redraws the icons.
 */
public class HotspotToggleLightAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);

		final int N = appWidgetIds.length;

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			/* start service for Toggle hotspots on or off */
			Intent intent = new Intent(context, HotspotToggleService.class);

			// Every widget id builds the same intent with request code 0, so all instances share
			// one PendingIntent. The service needs no widget id.
			PendingIntent pendingIntent = PendingIntent.getService(context, 0,
					intent, 0);

			// Get the layout for the App Widget and attach an on-click listener
			// to the button
			RemoteViews views = new RemoteViews(context.getPackageName(),
					2130903140);
			
			// The icon shows the current hotspot state. HotspotToggleService redraws light widgets
			// with the same two resources.
			if (AppPreferences.isHotspotsOn(context)) {
				views.setImageViewResource(R.id.hotspotOnOff, 2130837680);
			} else {
				views.setImageViewResource(R.id.hotspotOnOff, 2130837677);
			}
			
			views.setOnClickPendingIntent(R.id.hotspotOnOff, pendingIntent);

			// Tell the AppWidgetManager to perform an update on the current app widget
			appWidgetManager.updateAppWidget(appWidgetId, views);

		}

	}

}

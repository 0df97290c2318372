package in.obbelio.customwidget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

import in.obbelio.customwidget.preferences.AppPreferences;
import in.obbelio.utility.AppMessages;

/**
 * Flips the hotspot setting, reschedules the homescreen update alarm, then redraws both toggle
 * widget styles.
 */
public class HotspotToggleService extends IntentService {
	
	/**
	 * Picks the icon set in updateWidgets and must be set before each call.
	 */
	private boolean isLightWidget;

	public HotspotToggleService() {
		super("HotspotToggleService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppPreferences.toggleHotspots(this);
		AppMessages.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this);
		
		/* update app widgets icon */
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(this);
		isLightWidget = false;
		// Providers are looked up by class name. getWidgetIdsForProvider gives null if the class
		// is missing.
		updateWidgets(appWidgetManager,
				getWidgetIdsForProvider("in.obbelio.customwidget.HotspotToggleAppWidgetProvider"));
		isLightWidget = true;
		updateWidgets(appWidgetManager,
				getWidgetIdsForProvider("in.obbelio.customwidget.HotspotToggleLightAppWidgetProvider"));
		
	}
	
	/**
	 * Redraws each id with the icon for the current hotspot state in the style chosen by
	 * isLightWidget. appWidgetIds must not be null; an empty array redraws nothing.
	 */
	public void updateWidgets(AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		final int N = appWidgetIds.length;

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			/* start service for Toggle hotspots on or off */
			Intent intent = new Intent(this, HotspotToggleService.class);

			PendingIntent pendingIntent = PendingIntent.getService(this, 0,
					intent, 0);

			// Get the layout for the App Widget and attach an on-click listener
			// to the button
			RemoteViews views = new RemoteViews(this.getPackageName(),
					2130903140);
			
			// The light icons must match HotspotToggleLightAppWidgetProvider so both show the same
			// image for one state.
			if(isLightWidget)
			{
				if (AppPreferences.isHotspotsOn(this)) {
					views.setImageViewResource(R.id.hotspotOnOff, 2130837680);
				} else {
					views.setImageViewResource(R.id.hotspotOnOff, 2130837677);
				}
			}
			else
			{
				if (AppPreferences.isHotspotsOn(this)) {
					views.setImageViewResource(R.id.hotspotOnOff, 2130837678);
				} else {
					views.setImageViewResource(R.id.hotspotOnOff, 2130837675);
				}
			}
			
			views.setOnClickPendingIntent(R.id.hotspotOnOff, pendingIntent);

			// Tell the AppWidgetManager to perform an update on the current app widget
			appWidgetManager.updateAppWidget(appWidgetId, views);

		}

	}
	
	/******
	 * returns appwidgetIds for className, or null if the class is not found
	 */
	private int[] getWidgetIdsForProvider(String className) {

		// A missing class and a NullPointerException both give null.
		try {
			Class<?> classObject = Class.forName(className);

			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(this);

			return appWidgetManager
					.getAppWidgetIds(new ComponentName(this, classObject));

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}
	}

}

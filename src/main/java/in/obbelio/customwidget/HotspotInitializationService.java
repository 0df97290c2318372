/*
 * Sets up hotspots for one home-screen widget. It loads the widget's cached info, records the
 * widget's on-screen size from the intent's source bounds, clears the initialize-hotspot flag,
 * saves the info back to the cache and asks for the widget to be redrawn. The widget ID is kept in
 * preferences while this runs and is replaced by 999999999 at the end.
 */
package in.obbelio.customwidget;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.WidgetFactory;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.HomescreenWidgetsManager;

public class HotspotInitializationService extends IntentService {
	public HotspotInitializationService() {
		super("HotspotInitializationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		WidgetIoHelper ioHelper = new WidgetIoHelper(this);

		// The ID arrives in the "widgetID" extra that IntentHelper.getIntentToInitializeHotspots
		// adds.
		int appWidgetId = intent.getExtras().getInt("widgetID",
				999999999);

		HomescreenWidgetsManager
				.saveAppWidgetIdInPrefs(appWidgetId, editor);

		OldWidget widget = WidgetFactory.getNewWidget(getBaseContext(),
				new WidgetIoHelper(getBaseContext())
						.getWidgetInfoFromCacheForAppwidgetId(appWidgetId));

		// The source bounds are the on-screen rectangle the intent was sent from, so their width
		// and height give the widget's size as shown.
		widget.saveHomescreenWidgetWidthHeight(intent.getSourceBounds()
				.width(), intent.getSourceBounds().height());
		// Cleared before saving, so the cached info no longer asks for hotspot initialization.
		widget.getWidgetInfo().setInitializeHotspot(false);

		ioHelper.saveWidgetInfoInCacheForAppwidgetId(widget.getWidgetInfo(),
				appWidgetId);
		AppMessages.updateHomescreenWidget(this, appWidgetId, 0);

		HomescreenWidgetsManager.saveAppWidgetIdInPrefs(
				999999999, editor);
	}
}

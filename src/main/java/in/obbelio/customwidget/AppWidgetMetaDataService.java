/*
 * Records the on-screen size of one widget and then redraws it. The widget id comes from the
 * intent extras and the size from the intent's source bounds. The pair is stored in the shared
 * MyApplication.mAppWidgetsOnHomescreen table, which the update service reads to place hotspots,
 * before the redraw for that id is requested.
 */
package in.obbelio.customwidget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta;

public class AppWidgetMetaDataService extends IntentService{

	public AppWidgetMetaDataService() {
		super("AppWidgetMetaDataService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing id extra yields INVALID_APPWIDGET_ID, which is still used as the key below.
		int mAppWidgetId = intent.getExtras().getInt(
				AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
		
		int width = intent.getSourceBounds().width();
		int height = intent.getSourceBounds().height();
		AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta appWidgetOnHomescreenMeta =
				new AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta(width, height);
		MyApplication.mAppWidgetsOnHomescreen.put(mAppWidgetId, appWidgetOnHomescreenMeta);
		
		// Call AppWidgetUpdate
		AndroidUtils.updateUccwWidget(this, mAppWidgetId);

	}

	
	
}

/*
 * Reads a widget's on-screen size from the bounds attached to the incoming intent and stores it,
 * keyed by widget id, in the shared MyApplication.mAppWidgetsOnHomescreen map. It then asks
 * AppWidgetUpdateService to redraw that one widget. Intents are handled one at a time on the
 * IntentService worker thread.
 */
package in.obbelio.customwidget.appwidget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.appwidget.AppWidgetsOnHomescreen.AppWidgetOnHomescreenMeta;

public class AppWidgetMetaDataService extends IntentService {

    public AppWidgetMetaDataService() {
        super("AppWidgetMetaDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int appWidgetId = intent.getExtras().getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        // getSourceBounds is the on-screen rectangle of the view that sent the intent, so its
        // width and height become this widget's stored size.
        int width = intent.getSourceBounds().width();
        int height = intent.getSourceBounds().height();

        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append(".onHandleIntent: id: ");
        sb.append(appWidgetId);
        sb.append(", width: ");
        sb.append(width);
        sb.append(", height: ");
        sb.append(height);

        AppWidgetOnHomescreenMeta meta = new AppWidgetOnHomescreenMeta(width, height);

        MyApplication.mAppWidgetsOnHomescreen.put(appWidgetId, meta);

        // The redraw is queued only after the put, so the update service reads the new size for
        // this id.
        AppWidgetUpdateService.updateUccwWidget(AppWidgetMetaDataService.this, appWidgetId);
    }
}

/*
 * Runs as JobIntentService work for one widget. It reads the widget id and the launching intent's
 * source bounds and stores their width and height as that widget's meta. It then asks
 * HomescreenWidgetsUpdateService to redraw the widget.
 */
package in.obbelio.customwidget.homescreen_widgets;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService;

public class AppWidgetMetaDataService extends JobIntentService {

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Bundle extras = intent.getExtras();
        int id = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        int right = intent.getSourceBounds().right;
        int left = intent.getSourceBounds().left;
        int top = intent.getSourceBounds().top;
        int bottom = intent.getSourceBounds().bottom;

        // The sizes are plain differences of the bounds, so left 40 and right 400 give a width of
        // 360.
        int width = (right - left);
        int height = (bottom - top);

        Log.d("uccw3.0", "in.obbelio.customwidget.AppWidgetMetaDataService.onHandleIntent: id: " + id + ", width: " + width + ", height: " + height);

        HomescreenWidgets.HomescreenWidgetMeta meta = new HomescreenWidgets.HomescreenWidgetMeta(width, height);
        // putMeta also rewrites the meta file, so the new size is stored before the update request
        // below.
        MyApplication.homescreenWidgets.putMeta(id, meta);

        HomescreenWidgetsUpdateService.requestWidgetUpdate(this, id);

        stopSelf();
    }
}

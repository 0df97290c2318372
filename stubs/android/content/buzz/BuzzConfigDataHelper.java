// Stand-in for the Buzz Launcher SDK class android.content.buzz.BuzzConfigDataHelper, which no
// registry serves. Only the members the app calls are here, under the names the app calls them by
// (b = is a config-data request, a = listener, c = handle the request). The launcher's broadcast
// names the widget and a content URI; the helper opens that URI and lets the listener write the
// widget's configuration to it (get) or read a configuration from it (set).
package android.content.buzz;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BuzzConfigDataHelper {

    public static final String ACTION_GET_CONFIG_DATA = "android.content.buzz.action.GET_CONFIG_DATA";
    public static final String ACTION_SET_CONFIG_DATA = "android.content.buzz.action.SET_CONFIG_DATA";
    public static final String ACTION_CHANGE_SOURCE_BOUNDS = "android.content.buzz.action.CHANGE_SOURCE_BOUNDS";

    public interface ConfigDataListener {
        void onGetConfigData(Context context, int appWidgetId, OutputStream outputStream);

        boolean onSetConfigData(Context context, int appWidgetId, InputStream inputStream);

        void onErrorOverSize(Context context, int appWidgetId);

        void onChangeSourceBounds(Context context, int appWidgetId, Rect bounds);
    }

    public ConfigDataListener a;

    /** Whether the intent is one of the launcher's configuration requests. */
    public static boolean b(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        return ACTION_GET_CONFIG_DATA.equals(action) || ACTION_SET_CONFIG_DATA.equals(action)
                || ACTION_CHANGE_SOURCE_BOUNDS.equals(action);
    }

    /** Handles a configuration request for the widget the intent names. */
    public void c(Context context, AppWidgetProvider provider, Intent intent) {
        if (a == null || !b(intent)) {
            return;
        }
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        Uri uri = intent.getData();
        String action = intent.getAction();
        try {
            if (ACTION_GET_CONFIG_DATA.equals(action) && uri != null) {
                try (OutputStream out = "file".equals(uri.getScheme())
                        ? new FileOutputStream(uri.getPath())
                        : context.getContentResolver().openOutputStream(uri)) {
                    a.onGetConfigData(context, appWidgetId, out);
                }
            } else if (ACTION_SET_CONFIG_DATA.equals(action) && uri != null) {
                try (InputStream in = "file".equals(uri.getScheme())
                        ? new FileInputStream(uri.getPath())
                        : context.getContentResolver().openInputStream(uri)) {
                    a.onSetConfigData(context, appWidgetId, in);
                }
            } else if (ACTION_CHANGE_SOURCE_BOUNDS.equals(action)) {
                a.onChangeSourceBounds(context, appWidgetId, intent.getSourceBounds());
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Helpers for the widget host. They record the screen orientation at the last app-widget update,
 * decide when to refresh weather data, offer Play Store installs for apk skins, and build the
 * widget for an app-widget id. Weather refreshes share two pieces of state: the last update time
 * in the default preferences under LAST_TIME_OF_WEATHER_UPDATE, and the
 * MyApplication.isWeatherUpdating flag. updateWeatherDataIfStale compares the stored time with the
 * user's interval before delegating to updateWeatherData. updateWeatherData starts the update
 * service only when no update is running and the network is available.
 */
package in.obbelio.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.IntentHelper;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.object.PackageHelper;
import in.obbelio.customwidget.object.WidgetFactory;
import in.obbelio.customwidget.preferences.AppPreferences;

public class UccwUtils {

    public static final String LAST_TIME_OF_WEATHER_UPDATE = "last_time_of_weather_update";
    public static final String IS_PORTRAIT = "is_orientation_portrait";

    public static void saveLastAppWidgetUpdateOrientation(Context context) {

        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();

        editor.putBoolean(IS_PORTRAIT, AndroidUtils.isPortrait(context));
        editor.commit();
    }

    public static boolean isLastAppWidgetUpdateOrientationPortrait(Context context)
    {
        // With nothing saved yet, the last orientation counts as portrait.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_PORTRAIT, true);
    }

    public static boolean isLastOrientationDoesNotMatchCurrent(Context context) {
        boolean portrait = AndroidUtils.isPortrait(context);
        boolean last = isLastAppWidgetUpdateOrientationPortrait(context);
        String message = "UccwUtils.isLastOrientationMatchesCurrent()" +
                " : current " + portrait + " last " + last;
        // XOR is true only when the orientations differ; current landscape (false) against last
        // portrait (true) gives true.
        return portrait ^ last;
    }

    public static String fontsInfo(Context context) {

        return context.getString(2131231196) +
                ":" + "\n" + UccwFileUtils.getFontsFolder().toString();
    }

    public static boolean isApkSkinNotInstalled(Context context, OldWidgetInfo widgetInfo) {
        // Only apk-backed skins can be reported as missing; other skins return false without any
        // package lookup.
        return widgetInfo.getSkinEntry().isApkSkin() &&
                !new PackageHelper().isPackageInstalled(context, widgetInfo.getSkinEntry().getPkgName());
    }

    public static void openGooglePlayToInstallSkin(Context context, int skinId) {
        Intent intent = new IntentHelper().getIntentToOpenGooglePlay(context, skinId);
        context.startActivity(intent);
    }

    public static OldWidget getWidgetFromAppWidgetId(Context context, int widgetId) {

        OldWidgetInfo widgetInfo = new WidgetIoHelper(context)
                .getWidgetInfoFromCacheForAppwidgetId(widgetId);
        // The widget info comes from the cached widget records for this app-widget id, and
        // WidgetFactory builds the widget from it.
        return WidgetFactory.getNewWidget(context, widgetInfo);
    }
    public static void updateWeatherData(Context context, boolean forced) {
        // Both guards must pass; otherwise the request is dropped silently with no retry.
        if(!MyApplication.isWeatherUpdating &&
                AndroidUtils.isNetworkAvailable(context) ) {
            Intent intent = AppMessages.getUpdateWeatherIntent(context, forced);
            context.startService(intent);
        }
    }

    public static void updateWeatherDataIfStale(Context context, boolean force) {
        if(!MyApplication.isWeatherUpdating &&
                AndroidUtils.isNetworkAvailable(context)) {
            long lastTime = getTimeOfWeatherDataUpdate(context);
            int updateInterval = AppPreferences.getWeatherUpdateInterval(PreferenceManager.getDefaultSharedPreferences(context));
            // interval is in minutes; -1 disables automatic updates
            if(updateInterval != -1 &&
                    System.currentTimeMillis() - lastTime > updateInterval * 60 * 1000) {
                updateWeatherData(context, force);
            }
        }
    }

    public static void forceWeatherDataUpdate(Context context) {
        // Zeroing the time first means that, if the forced request is dropped by the guards, the
        // next stale check still triggers a refresh.
        setTimeOfWeatherDataUpdate(context, 0L);
        updateWeatherData(context, true);
    }

    public static void saveTimeOfWeatherDataUpdate(Context context) {
        long time = System.currentTimeMillis();
        setTimeOfWeatherDataUpdate(context, time);
    }

    private static void setTimeOfWeatherDataUpdate(Context context, long timeInMilis) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(LAST_TIME_OF_WEATHER_UPDATE, timeInMilis);
        editor.commit();
    }

    public static long getTimeOfWeatherDataUpdate(Context context) {

        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 0 makes a never-updated install look stale.
        return prefs.getLong(LAST_TIME_OF_WEATHER_UPDATE, 0L);
    }
}

/*
 * Finds the app's widget provider classes by name, trying CustomWidget1x1 through CustomWidget5x5
 * in the app's package and skipping any class that fails to load. getProviders turns each class it
 * finds into a labelled MyProviderInfo. getAppWidgetIds asks AppWidgetManager for the placed
 * widget ids of each provider and joins them into one array.
 */
package in.obbelio.customwidget.homescreen_widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("WeakerAccess")
public class HomescreenWidgetsManager {

    public AppWidgetManager appWidgetManager;
    public Context context;

    public HomescreenWidgetsManager(Context context) {

        this.context = context;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
    }

    @NonNull
    public static List<MyProviderInfo> getProviders(Context context) {
        List<MyProviderInfo> providersInfo = new ArrayList<>();

        // All 25 grid names are tried; for i 3 and j 2 the class is CustomWidget3x2 and the label
        // is "UCCW 3x2".
        for (int i = 1; i < 6; i++) {
            for (int j = 1; j < 6; j++) {
                try {
                    String clazz = "in.obbelio.customwidget.CustomWidget" +
                            i + "x" + j;

                    Class<?> receiverClass = Class.forName(clazz);

                    providersInfo.add(new MyProviderInfo(
                            "UCCW " + i + "x" + j,
                            new ComponentName(context, receiverClass)));

                } catch (ClassNotFoundException | NullPointerException ignored) {
                }
            }
        }
        return providersInfo;
    }

    public int[] getAppWidgetIds() {
        // Starts empty, so a device with no placed widgets gets a zero-length array.
        int[] allWidgetIds = {};

        for (int i = 1; i < 6; i++) {
            for (int j = 1; j < 6; j++) {
                int[] widgetIds = null;
                try {
                    String clazz = "in.obbelio.customwidget.CustomWidget" +
                            i + "x" + j;

                    Class<?> receiverClass = Class.forName(clazz);
                    ComponentName componentName = new ComponentName(context, receiverClass);
                    // A provider class that does not load leaves widgetIds null, so that provider
                    // adds nothing.
                    widgetIds = appWidgetManager.getAppWidgetIds(componentName);
                } catch (ClassNotFoundException | NullPointerException ignored) {
                }

                if (widgetIds != null && widgetIds.length > 0) {
                    if (allWidgetIds == null) {
                        allWidgetIds = ArrayUtils.clone(widgetIds);
                    } else {
                        // Appends this provider's ids after the ones gathered so far, keeping the
                        // order of the loops.
                        int[] at = new int[allWidgetIds.length + widgetIds.length];
                        System.arraycopy(allWidgetIds, 0, at, 0, allWidgetIds.length);
                        System.arraycopy(widgetIds, 0, at, allWidgetIds.length, widgetIds.length);
                        allWidgetIds = at;
                    }
                }
            }
        }
        return allWidgetIds;
    }
}

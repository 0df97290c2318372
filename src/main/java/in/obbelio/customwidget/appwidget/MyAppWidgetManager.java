/*
 * Finds widget providers by trying class names CustomWidget1x1 through CustomWidget5x5 in this
 * package and skipping any that do not load. getAppWidgetIdsOnHomescreen asks the platform
 * AppWidgetManager, fetched once in the constructor, for the ids bound to each provider and joins
 * them. getProviderInfos turns each class that loads into a labelled ComponentName.
 */
package in.obbelio.customwidget.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class MyAppWidgetManager {

    private Context context;
    private AppWidgetManager appWidgetManager;

    public MyAppWidgetManager(Context context) {
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(this.context);
    }

    @NonNull
    public int[] getAppWidgetIdsOnHomescreen() {
        // Starts empty, so the method returns an empty array rather than null when no provider has
        // ids. Ids are appended in i-then-j order, so all 1x1 ids come before 1x2 ids.
        int appWidgetIds[] = {};
        for(int i = 1; i < 6; i++){
            for(int j = 1; j < 6; j++){
                String className = "in.obbelio.customwidget.CustomWidget" + i + "x" + j;

                int[] widgetIdArray = getAppWidgetIdsForProvider(className);

                if(widgetIdArray != null && widgetIdArray.length > 0){
                    appWidgetIds = ArrayUtils.addAll(appWidgetIds, widgetIdArray);
                }
            }
        }

        return appWidgetIds;
    }

    @Nullable
    private int[] getAppWidgetIdsForProvider(String className) {

        // Null, not an empty array, when the class is missing or a NullPointerException occurs;
        // the caller checks for both.
        int[] ids;
        try {
            Class c = Class.forName(className);
            ComponentName cn = new ComponentName(context, c);
            ids = appWidgetManager.getAppWidgetIds(cn);
        } catch (ClassNotFoundException | NullPointerException e) {
            ids = null;
        }

        return ids;
    }

    @NonNull
    public static List<MyProviderInfo> getProviderInfos(Context context){

        List<MyProviderInfo> providerInfos = new ArrayList<>();
        for(int i = 1; i < 6; i++){
            for(int j = 1; j < 6; j++){
                String className = "in.obbelio.customwidget.CustomWidget" + i + "x" + j;

                try {
                    Class c = Class.forName(className);
                    // The label ends with the size, so i = 4 and j = 2 give a label ending in 4x2.
                    MyProviderInfo providerInfo = new MyProviderInfo("UCCW " + i + "x" + j,
                            new ComponentName(context, c));
                    providerInfos.add(providerInfo);
                } catch (ClassNotFoundException | NullPointerException e) {
                }
            }
        }
        return providerInfos;
    }
}

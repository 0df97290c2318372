/*
 * Renders UCCW skins into home-screen app widgets. Callers use the static helpers, and each one
 * starts this service with an "app_widget_update_type" code. The codes are 0 for all widgets with
 * a data refresh, 1 for one widget, 4 to resize one widget, 5 for all widgets without a refresh,
 * and 6 for widgets whose skin has a given property. onHandleIntent dispatches on that code, and
 * each drawing path leads to updateAppWidget2. That method loads the skin for an id, draws its
 * bitmap into a RemoteViews built from layout_appwidget, and adds a background and one overlay
 * before handing the views to AppWidgetManager. Widget sizes and skin choices are shared with
 * other classes through MyApplication.mAppWidgetsOnHomescreen.
 */
package in.obbelio.customwidget.appwidget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.appwidget.AppWidgetsOnHomescreen.AppWidgetOnHomescreenMeta;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_skins_helper.HotspotUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MyAlarmUtils;
import in.obbelio.customwidget.util.MyIntentUtils;
import in.obbelio.customwidget.util.MyPrefsUtils;
import in.obbelio.customwidget.util.MyTimeUtils;

import java.util.Calendar;

import org.apache.commons.lang3.ArrayUtils;

public class AppWidgetUpdateService extends IntentService {

    /**
     * Spacer views, one per hotspot slot, paired by index with HOTSPOT_VIEW_IDS. updateAppWidget2
     * gives slot i's spacer the hotspot's scaled x offset as its width and its scaled y offset as
     * its height.
     */
    public static final int[] HOTSPOT_VIEW_POSITION_IDS = new int[]{
            R.id.tvhm1,
            R.id.tvhm2,
            R.id.tvhm3,
            R.id.tvhm4,
            R.id.tvhm5,
            R.id.tvhm6,
            R.id.tvhm7,
            R.id.tvhm8,
            R.id.tvhm9,
            R.id.tvhm10,
            R.id.tvhm11,
            R.id.tvhm12,
            R.id.tvhm13,
            R.id.tvhm14,
            R.id.tvhm15,};

    /**
     * Touchable views for hotspot slots 0 to 14. Both arrays must keep 15 entries, because
     * hideHotspots walks indexes 0 to 14 in each and updateAppWidget2 stops after 15 hotspots.
     */
    public static final int[] HOTSPOT_VIEW_IDS = new int[]{
            R.id.tvTouch1,
            R.id.tvTouch2,
            R.id.tvTouch3,
            R.id.tvTouch4,
            R.id.tvTouch5,
            R.id.tvTouch6,
            R.id.tvTouch7,
            R.id.tvTouch8,
            R.id.tvTouch9,
            R.id.tvTouch10,
            R.id.tvTouch11,
            R.id.tvTouch12,
            R.id.tvTouch13,
            R.id.tvTouch14,
            R.id.tvTouch15
    };

    public AppWidgetUpdateService() {
        super("AppWidgetUpdateService");
    }

    /**
     * Type 5 redraws every widget without first refreshing app data. It then calls
     * setRepeatingAlarmForUpdatingWidgetsOnHomescreen with 0.
     */
    public static void fastUpdateAllWidgets(@NonNull final Context context) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra("app_widget_update_type", 5);
        context.startService(intent);
    }

    /**
     * Type 0 refreshes the data the widgets read, redraws all of them, then syncs the repeating
     * update alarm.
     */
    public static void updateAllUccwWidgets(@NonNull final Context context) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra("app_widget_update_type", 0);
        context.startService(intent);
    }

    /**
     * Type 1 refreshes data and then redraws only appWidgetId.
     */
    public static void updateUccwWidget(@NonNull final Context context, final int appWidgetId) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra("app_widget_update_type", 1);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        context.startService(intent);
    }

    /**
     * Type 4 works like type 1, but first replaces this widget's stored meta with a 0 by 0 size.
     */
    public static void resizeUccwWidget(@NonNull final Context context, final int appWidgetId) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra("app_widget_update_type", 4);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        context.startService(intent);
    }

    /**
     * Type 6 redraws only widgets whose loaded skin reports hasProperty(propertyId), and skips the
     * data refresh.
     */
    public static void updateWidgetsWithProperty(@NonNull final Context context, final int propertyId) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra("app_widget_update_type", 6);
        intent.putExtra("property_to_update", propertyId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(intent.getStringExtra("class_name"));
        sb.append(".");
        sb.append(getClass().getSimpleName());
        sb.append(".");
        sb.append("onHandleIntent");

        // -1 is the default when the intent carries no type code, and such an intent is dropped.
        int updateType = intent.getIntExtra("app_widget_update_type", -1);
        new StringBuilder().append(getClass()).append(".onHandleIntent: updateType : ").append(updateType);

        if(updateType == -1){
            return;
        }

        switch (updateType){
            case 5:
                updateWidgetsOnHomescreen();
                MyAlarmUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this, 0);
                break;

            case 0:
                ((MyApplication)getApplication()).updateDataUsedByWidgets();
                updateWidgetsOnHomescreen();
                MyAlarmUtils.syncRepeatingAlarmForHomescreenWidgetUpdate(this);
                break;

            case 1:
                ((MyApplication)getApplication()).updateDataUsedByWidgets();
                // -1 here means the id extra is absent, so the data is refreshed but nothing is
                // drawn.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId == -1) {
                    return;
                }
                updateAppWidget2(appWidgetId);
                break;
            case 4:
                ((MyApplication)getApplication()).updateDataUsedByWidgets();
                int appWidgetId2 = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId2 == -1) {
                    return;
                }
                // Any stored width and height for this id are overwritten with 0 by 0 before the
                // redraw. In hotspots mode, updateAppWidget2 then reads this meta instead of an
                // earlier size.
                MyApplication.mAppWidgetsOnHomescreen.put(appWidgetId2, new AppWidgetOnHomescreenMeta(0, 0));
                updateAppWidget2(appWidgetId2);
                break;
            case 6:
                int propertyId = intent.getIntExtra("property_to_update", -1);
                if(propertyId == -1){
                    return;
                }
                updateWidgetsHavingProperty(propertyId);
                break;
            // Codes 2, 3 and any other unlisted value only refresh the data, with no redraw.
            default:
                ((MyApplication)getApplication()).updateDataUsedByWidgets();
                break;
        }
    }

    /**
     * Asks MyAppWidgetManager for the ids currently on the home screen and redraws each one.
     */
    private void updateWidgetsOnHomescreen() {
        MyAppWidgetManager myAppWidgetManager = new MyAppWidgetManager(this);
        int[] appWidgetIds = myAppWidgetManager.getAppWidgetIdsOnHomescreen();

        if (ArrayUtils.isEmpty(appWidgetIds)) {
            StringBuilder sb = new StringBuilder();
            sb.append(getClass().getName());
            sb.append(".");
            sb.append("AppWidgetUpdateService.onHandleIntent: appWidgetIds is null");
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            updateAppWidget2(appWidgetId);
        }
        // trimTo is given the live id list after every widget is drawn. When that list is null or
        // empty, the method returns earlier and the map is left untouched.
        MyApplication.mAppWidgetsOnHomescreen.trimTo(appWidgetIds);
    }

    private void updateWidgetsHavingProperty(int propertyUtil){
        MyAppWidgetManager myAppWidgetManager = new MyAppWidgetManager(this);
        int[] appWidgetIds = myAppWidgetManager.getAppWidgetIdsOnHomescreen();

        if (ArrayUtils.isEmpty(appWidgetIds)) {
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            UccwSkin uccwSkin = UccwUtils.getUccwSkinForAppwidgetId(appWidgetId, this);

            // A skin that fails to load (null) is skipped along with any skin lacking the
            // property, so only matching widgets are redrawn.
            if(uccwSkin != null && uccwSkin.hasProperty(propertyUtil)){
                updateAppWidget2(appWidgetId);
            }
        }
        MyApplication.mAppWidgetsOnHomescreen.trimTo(appWidgetIds);
    }

    /**
     * Each call builds a fresh RemoteViews, and updateAppWidget replaces the widget's whole view,
     * so every view state must be set here. The order is: skin bitmap, background, hide all
     * overlays, then show exactly one of the install prompt, the hotspots or metadata prompt, or
     * the editor prompt.
     */
    private void updateAppWidget2(int appWidgetId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append(".");
        sb.append("updateAppWidget");
        sb.append(": id: ");
        sb.append(appWidgetId);

        UccwSkin uccwSkin = UccwUtils.getUccwSkinForAppwidgetId(appWidgetId, this);

        // Construct the RemoteViews objects
        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_appwidget);

        // Without a skin, the widget shows only a "Null skin" label and the method returns before
        // any drawing.
        if (uccwSkin == null) {
            views.setTextViewText(R.id.tvLayoutLabel, "Null skin");
            AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, views);
            return;
        }


        // invalidate(true) renders the skin to a bitmap. A null result leaves the image view
        // without a bitmap in this fresh RemoteViews.
        Bitmap bitmap = uccwSkin.invalidate(true);

        sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append(".");
        sb.append("updateAppWidget");
        sb.append(": bitmap is null ");
        sb.append(bitmap == null);
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.imageView, bitmap);
        }

        BackgroundProperties backgroundProperties = uccwSkin.getBackgroundObject().getProperties();

        // With fill on, getBackground() is parsed as a decimal int color and combined with the
        // alpha. If it isn't a number, no background is set. With fill off, the background is
        // transparent, so only the bitmap shows.
        if (backgroundProperties.isFillHomescreenWidget()) {
            try {
                views.setInt(R.id.imageView, "setBackgroundColor", ColorUtils.getColorWithAlpha(Integer.valueOf(backgroundProperties.getBackground()),
                        backgroundProperties.getAlpha()));
            } catch (NumberFormatException ignored) {
            }
        } else {
            views.setInt(R.id.imageView, "setBackgroundColor", Color.TRANSPARENT);
        }


        boolean enableHotspots = new MyPrefsUtils(this).isHotspotsMode();

        // Every overlay starts hidden, and each branch below turns on only the views it uses.
        hideHotspots(views);

        String packageName = uccwSkin.getSkinInfo().getPackageNameOfApkSkin();
        // A skin whose APK isn't installed always gets the store prompt on resizeView, even in
        // hotspots mode. Only installed skins reach the hotspots versus editor choice.
        if (!uccwSkin.getSkinInfo().isPackageInstalled(this)) {
            views.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
            views.setOnClickPendingIntent(R.id.resizeView, new MyIntentUtils().getPendingIntentToOpenGooglePlayLinkOfSkin(this, appWidgetId, packageName));
        } else if (enableHotspots) {
            AppWidgetOnHomescreenMeta meta = MyApplication.mAppWidgetsOnHomescreen.getMeta(appWidgetId);

            // When the stored meta reports that an update is required, no hotspots are placed.
            // Instead resizeView is shown with an intent to refresh this widget's metadata.
            if (meta.isUpdateRequired()) {
                views.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
                views.setOnClickPendingIntent(R.id.resizeView, new MyIntentUtils().getPendingIntentToUpdateAppWidgetMetaData(this, appWidgetId));
            } else {

                // Fits the skin's own width and height into the widget's stored size. Each
                // hotspot's position and size below is scaled through this result.
                BoxedDimensions boxedDimens = new BoxedDimensions()
                        .get(meta.getWidth(), meta.getHeight(), uccwSkin.getMeta().getWidth(), uccwSkin.getMeta().getHeight());

                sb = new StringBuilder();
                sb.append(getClass().getName());
                sb.append(".");
                sb.append("updateAppWidget");
                sb.append(": boxedDimens: ");

                sb.append(boxedDimens.toString());


                int i = 0;
                // i counts hotspots only, not every object, so it indexes the view slots while
                // other object types are passed over.
                for (UccwObject object : uccwSkin.getUccwObjects()) {
                    if (object instanceof Hotspot) {
                        Hotspot hotspot = (Hotspot) object;
                        HotspotProperties hotspotProperties = hotspot.getProperties();
                        HotspotBoxedDimensions hotspotBoxedDimens = new HotspotBoxedDimensions()
                                .get(hotspotProperties.getPosition().getX(), hotspotProperties.getPosition().getY(), hotspotProperties.getWidth(), hotspotProperties.getHeight(), boxedDimens);

                        sb = new StringBuilder();
                        sb.append(getClass().getName());
                        sb.append(".");
                        sb.append("updateAppWidget");
                        sb.append(": ");
                        sb.append("object is hotspot");
                        sb.append(": ");
                        sb.append(hotspotBoxedDimens.toString());

                        views.setInt(HOTSPOT_VIEW_IDS[i], "setVisibility", View.VISIBLE);
                        views.setInt(HOTSPOT_VIEW_POSITION_IDS[i], "setVisibility", View.VISIBLE);
                        // Shape 1 is the oval hotspot
                        if (hotspotProperties.getShape() == 1) {
                            views.setInt(HOTSPOT_VIEW_IDS[i], "setBackgroundResource", R.drawable.hotspot_oval_selector);
                        } else {
                            views.setInt(HOTSPOT_VIEW_IDS[i], "setBackgroundResource", R.drawable.hotspot_background_selector);
                        }
                        // The spacer takes the scaled x and y offset as its width and height, and
                        // the touch view takes the scaled hotspot size.
                        views.setInt(HOTSPOT_VIEW_POSITION_IDS[i], "setWidth", hotspotBoxedDimens.getX());
                        views.setInt(HOTSPOT_VIEW_POSITION_IDS[i], "setHeight", hotspotBoxedDimens.getY());

                        views.setInt(HOTSPOT_VIEW_IDS[i], "setWidth", hotspotBoxedDimens.getWidth());
                        views.setInt(HOTSPOT_VIEW_IDS[i], "setHeight", hotspotBoxedDimens.getHeight());

                        // appWidgetId + i gives each slot of one widget a different number for
                        // getPendingIntent. For example, the third hotspot (i = 2) of widget 12
                        // passes 14.
                        PendingIntent pendingIntent = HotspotUtils.getPendingIntent(this, hotspotProperties, appWidgetId + i);
                        // A null intent leaves the slot visible but without a click action.
                        if (pendingIntent != null) {
                            views.setOnClickPendingIntent(HOTSPOT_VIEW_IDS[i], pendingIntent);
                            sb = new StringBuilder();
                            sb.append(getClass().getName());
                            sb.append(".");
                            sb.append("updateAppWidget");
                            sb.append(": ");
                            sb.append("pandingintent");
                            sb.append(" ");
                            sb.append(pendingIntent);
                        }

                        i++;

                        // Only 15 slots exist, so once they are used, any further hotspots are
                        // dropped instead of indexing past the arrays.
                        if (i == 15) {
                            break;
                        }
                    }
                }
            }

        } else {
            // For an installed skin with hotspots mode off, resizeView is shown and opens the skin
            // editor for this widget.
            views.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
            views.setOnClickPendingIntent(R.id.resizeView, new MyIntentUtils().getPendingIntentToOpenUccwEditor(this, appWidgetId));
        }

        // When the is_testing resource is true, the label shows the widget id, the render time and
        // the skin type. Otherwise the label is removed from the layout.
        if (getResources().getBoolean(R.bool.is_testing)) {
            views.setTextViewText(R.id.tvLayoutLabel, appWidgetId + " " + MyTimeUtils.humanReadableTime(Calendar.getInstance().getTimeInMillis()) + " t:" + uccwSkin.getSkinInfo().getSkinType());
        } else {
            views.setViewVisibility(R.id.tvLayoutLabel, View.GONE);
        }

        // Instruct the widget manager to update the widget
        AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, views);
    }

    /**
     * Hides resizeView and all 15 slot pairs. The fixed bound 14 must match the last index of both
     * id arrays.
     */
    private static void hideHotspots(@NonNull RemoteViews views) {
        views.setInt(R.id.resizeView, "setVisibility", View.GONE);
        for (int i = 0; i <= 14; i++) {
            views.setInt(HOTSPOT_VIEW_POSITION_IDS[i], "setVisibility", View.GONE);
            views.setInt(HOTSPOT_VIEW_IDS[i], "setVisibility", View.GONE);
        }
    }
}

/*
 * Redraws homescreen widgets from queued work intents and pushes each result to AppWidgetManager.
 * The "app_widget_update_type" extra picks the path: every widget, one widget, only widgets whose
 * skin uses a given text provider, or type 4, which first resets one widget's size meta. Every
 * path ends in updateAppWidget2. That method checks storage permission, skin info and the skin APK
 * in that order, and only then renders the bitmap, background, missing-permission icon and either
 * hotspots or an edit target. The full update also books the next full run for the start of the
 * next minute through UpdateHomescreenWidgetsAlarmUtil. Per-widget size meta lives in the shared
 * MyApplication.homescreenWidgets and decides how hotspots are laid out.
 */
package in.obbelio.customwidget.homescreen_widgets_update;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.preference.PreferenceManager;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.PendingIntentsHelperActivity;
import in.obbelio.customwidget.data_providers.weather.WeatherUpdateService;
import in.obbelio.customwidget.homescreen_widgets.AppWidetMetaDataBroadcastReceiver;
import in.obbelio.customwidget.homescreen_widgets.BoxedDimensions;
import in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets;
import in.obbelio.customwidget.homescreen_widgets.HomescreenWidgetsManager;
import in.obbelio.customwidget.homescreen_widgets.HotspotBoxedDimensions;
import in.obbelio.customwidget.homescreen_widgets_update.bind_widgets.BindHomescreenWidgetBase;
import in.obbelio.customwidget.homescreen_widgets_update.bind_widgets.BindNullUccwSkin;
import in.obbelio.customwidget.homescreen_widgets_update.bind_widgets.BindStoragePermissionNotAvailable;
import in.obbelio.customwidget.homescreen_widgets_update.bind_widgets.BindUccwSkinApkNotInstalled;
import in.obbelio.customwidget.homescreen_widgets_update.bind_widgets.BindUccwSkinToHomescreenWidget;
import in.obbelio.customwidget.permisssions.PermissionsHelper;
import in.obbelio.customwidget.permisssions.PermissionsManager;
import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw_model.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyIntentUtils;

import java.net.URISyntaxException;
import java.util.Calendar;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * JobIntentService hands queued intents to onHandleWork one at a time on a background thread, so
 * two updates from different callers never run at once.
 */
public class HomescreenWidgetsUpdateService extends JobIntentService {

    /**
     * JobIntentService needs the same job id for every enqueue of the same service class, so all
     * requests go through this one constant.
     */
    private static final int JOB_ID = 1001;
    /**
     * Values of the "app_widget_update_type" extra that onHandleWork switches on. Only
     * updateTypeAll is public, so outside code can ask for a full refresh.
     */
    public static final int updateTypeAll = 0;
    private static final int updateTypeSingleWidget = 1;
    private static final int updateTypeSingleProperty = 6;

    /**
     * Work intents need no action or component here, only extras; enqueueWork routes them to this
     * class under JOB_ID.
     */
    public static void enqueueUpdate(Context context, Intent work) {
        enqueueWork(context, HomescreenWidgetsUpdateService.class, JOB_ID, work);
    }

    /**
     * The id travels in EXTRA_APPWIDGET_ID. A value of -1 is still queued, but updateAppWidget2
     * ignores it.
     */
    public static void requestWidgetUpdate(@NonNull Context context, int widgetId) {
        Intent work = new Intent();
        work.putExtra("app_widget_update_type", updateTypeSingleWidget);
        work.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        HomescreenWidgetsUpdateService.enqueueUpdate(context, work);
    }

    /**
     * When the work runs, only widgets whose skin has an object using this text provider id are
     * redrawn. Negative ids are dropped at that point.
     */
    public static void requestPropertyUpdate(@NonNull Context context, int propertyId) {
        Intent work = new Intent();
        work.putExtra("app_widget_update_type", updateTypeSingleProperty);
        work.putExtra("property_to_update", propertyId);
        HomescreenWidgetsUpdateService.enqueueUpdate(context, work);
    }

    public HomescreenWidgetsUpdateService() {
    }

    @Override
    public void onHandleWork(@Nullable Intent intent) {
        // A missing extra gives -1 and the intent is ignored. Any other value not listed in the
        // switch also does nothing.
        int updateType = intent.getIntExtra("app_widget_update_type", -1);
        Log.d("uccw3.0", "HomescreenWidgetsUpdateService.onHandleIntent updateType: "
                + updateType);
        if (updateType == -1) {
            return;
        }
        switch (updateType) {
            case HomescreenWidgetsUpdateService.updateTypeAll:
                // Shared data is refreshed once before the loop, so every widget in this pass
                // draws from the same values.
                MyApplication.updateDataUsedByWidgets();
                HomescreenWidgetsManager homescreenWidgetsManager
                        = new HomescreenWidgetsManager(this);
                int[] appWidgetIds = homescreenWidgetsManager.getAppWidgetIds();
                if (ArrayUtils.isEmpty(appWidgetIds)) {
                    Log.d("uccw3.0", "HomescreenWidgetsUpdateService.onHandleIntent: no " +
                            "homescreen widgets to update");
                } else {
                    for (int appWidgetId : appWidgetIds) {
                        updateAppWidget2(appWidgetId);
                    }
                }
                // This runs even when the id list is empty or null, so the shared store sees the
                // current ids on every full update.
                MyApplication.homescreenWidgets.retainWidgets(appWidgetIds);

                // Schedule the next update at the start of the next minute
                Log.d("uccw3.0", "UpdateHomescreenWidgetsAlarmUtil.setNextMinuteAlarm");
                // Only the seconds field is cleared and reset, and milliseconds are kept. For
                // example, a run at 10:15:42.300 books 10:16:00.300, and a run at 10:15:59.900
                // books 10:16:00.900.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.clear(Calendar.SECOND);
                calendar.add(Calendar.MINUTE, 1);
                calendar.set(Calendar.SECOND, 0);
                UpdateHomescreenWidgetsAlarmUtil.scheduleAlarm(this, calendar.getTimeInMillis());
                break;
            case HomescreenWidgetsUpdateService.updateTypeSingleWidget:
                // This path refreshes shared data before the single redraw.
                MyApplication.updateDataUsedByWidgets();
                int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                updateAppWidget2(widgetId);
                break;
            case HomescreenWidgetsUpdateService.updateTypeSingleProperty:
                // This path never calls updateDataUsedByWidgets, so matching widgets are redrawn
                // with whatever data is already loaded.
                int propertyId = intent.getIntExtra("property_to_update", -1);
                if (propertyId >= 0) {
                    HomescreenWidgetsManager homescreenWidgetsManager1
                            = new HomescreenWidgetsManager(this);
                    int[] appWidgetIds1 = homescreenWidgetsManager1.getAppWidgetIds();

                    if (!ArrayUtils.isEmpty(appWidgetIds1)) {
                        for (int appWidgetId : appWidgetIds1) {
                            // The skin is inflated here only to test whether it uses the provider.
                            // Each matching widget has its skin inflated a second time inside
                            // updateAppWidget2.
                            UccwSkin skin = UccwUtils.inflateApkSkin(appWidgetId, this);
                            boolean doesSkinObjectContainProperty = doesSkinContainProperty(skin, propertyId);
                            if (doesSkinObjectContainProperty) {
                                updateAppWidget2(appWidgetId);
                            }
                        }
                    }
                    MyApplication.homescreenWidgets.retainWidgets(appWidgetIds1);

                }
                break;
            case 4:
                // Reset the widget's size info and redraw it
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId != -1) {
                    // A -1 id means the extra was missing, so neither the meta reset nor the
                    // redraw happens.
                    MyApplication.homescreenWidgets.putMeta(appWidgetId, new HomescreenWidgets.HomescreenWidgetMeta(0, 0));
                    updateAppWidget2(appWidgetId);
                }
                break;
        }
    }

    /**
     * Builds and pushes one widget's RemoteViews. Each failed check ends the method after pushing
     * its own placeholder: no storage permission, then no skin info (shown as corrupted), then
     * skin APK not installed. An id of -1 returns before anything is read or drawn.
     */
    public final void updateAppWidget2(int appWidgetId) {
        if (appWidgetId == -1) return;

        // When permission is missing, no skin data is read at all, and tapping the widget opens
        // the app's launch activity.
        boolean isPermissionGranted = PermissionsManager.INSTANCE.hasStoragePermission(this);
        if (!isPermissionGranted) {
            BindStoragePermissionNotAvailable bindPermissionNotAvailable =
                    new BindStoragePermissionNotAvailable(this, appWidgetId);
            bindPermissionNotAvailable.remoteViews.setViewVisibility(R.id.tvLayoutLabel, View.VISIBLE);
            bindPermissionNotAvailable.remoteViews.setTextViewText(R.id.tvLayoutLabel,
                    "Click to give storage permission\n\nUCCW");
            // The app's main screen asks for the permission
            Intent permissionIntent = bindPermissionNotAvailable.context.getPackageManager()
                    .getLaunchIntentForPackage(bindPermissionNotAvailable.context.getPackageName());
            // Every widget uses request code 0 and the same launch intent. So all permission
            // placeholders share one PendingIntent, which carries no widget-specific data.
            PendingIntent permissionPendingIntent = PendingIntent.getActivity(bindPermissionNotAvailable.context,
                    0, permissionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            bindPermissionNotAvailable.remoteViews.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
            bindPermissionNotAvailable.remoteViews.setOnClickPendingIntent(R.id.resizeView, permissionPendingIntent);
            AppWidgetManager.getInstance(bindPermissionNotAvailable.context).updateAppWidget(
                    bindPermissionNotAvailable.appWidgetId, bindPermissionNotAvailable.remoteViews);
            return;
        }

        // A null result means no skin can be resolved for this id.
        UccwSkinInfo apkSkinInfo = UccwUtils.getApkSkinInfo(appWidgetId);
        if (apkSkinInfo == null) {
            new BindNullUccwSkin(this, appWidgetId).showSkinCorrupted();
            return;
        }

        if (!apkSkinInfo.isPackageInstalled(this)) {
            Log.d("uccw3.0", "Apk skin not installed:");
            BindUccwSkinApkNotInstalled bindApkNotInstalled = new BindUccwSkinApkNotInstalled(this, appWidgetId,
                    apkSkinInfo.getPackageNameOfApkSkin());
            bindApkNotInstalled.remoteViews.setViewVisibility(R.id.tvLayoutLabel, View.VISIBLE);
            bindApkNotInstalled.remoteViews.setTextViewText(R.id.tvLayoutLabel,
                    bindApkNotInstalled.context.getString(R.string.skin_apk_not_installed));
            bindApkNotInstalled.remoteViews.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
            RemoteViews remoteViews = bindApkNotInstalled.remoteViews;
            MyIntentUtils intentUtils = new MyIntentUtils();
            Context context = bindApkNotInstalled.context;
            int widgetId = bindApkNotInstalled.appWidgetId;
            String packageName = bindApkNotInstalled.packageName;
            // A tap opens PendingIntentsHelperActivity with request_type 1, the widget id and the
            // skin's package name. The request code widgetId + 99 keeps each widget's
            // PendingIntent separate even if the intents compare equal.
            Intent helperIntent = new Intent(context, PendingIntentsHelperActivity.class);
            intentUtils.setWidgetData(helperIntent, widgetId);
            helperIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            helperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helperIntent.putExtra("request_type", 1);
            helperIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            helperIntent.putExtra("pkg_name", packageName);
            remoteViews.setOnClickPendingIntent(R.id.resizeView, PendingIntent.getActivity(context, widgetId + 99,
                    helperIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            AppWidgetManager.getInstance(bindApkNotInstalled.context).updateAppWidget(
                    bindApkNotInstalled.appWidgetId, bindApkNotInstalled.remoteViews);

        } else {

            Log.d("uccw3.0", this.getClass() + ".updateAppWidget: " + "id: " + appWidgetId);

            // BindUccwSkinToHomescreenWidget is given this skin and exposes it as uccwSkin. A null
            // skin throws, and the exception leaves onHandleWork's loop, so later widgets in the
            // same pass are not drawn.
            UccwSkin skin = UccwUtils.inflateApkSkin(appWidgetId, this);

            BindUccwSkinToHomescreenWidget bindHomescreenWidgetBase =
                    new BindUccwSkinToHomescreenWidget(this, appWidgetId, skin);
            UccwSkin uccwSkin = bindHomescreenWidgetBase.uccwSkin;
            if (uccwSkin == null) {
                throw new RuntimeException("Uccw skin cant be null");
            }
            Bitmap bitmap = uccwSkin.renderBitmap(true);
            Log.d("uccw3.0", "HomescreenWidgetsUpdateService.updateAppWidget: bitmap is null "
                    + (bitmap == null));
            // A null bitmap skips setImageViewBitmap, so this update sends no image for the view.
            if (bitmap != null) {
                bindHomescreenWidgetBase.remoteViews.setImageViewBitmap(R.id.imageView, bitmap);
            }
            BackgroundProperties backgroundProperties =
                    bindHomescreenWidgetBase.uccwSkin.background.properties;
            // Fill mode paints the image view's background with the skin's colour after
            // applyAlpha. The colour is stored as a decimal string of the colour int, so a
            // non-numeric value raises NumberFormatException.
            if (backgroundProperties.isFillHomescreenWidget()) {
                try {
                    int color = ColorUtils.applyAlpha(Integer.valueOf(backgroundProperties.getBackground()),
                            backgroundProperties.getAlpha());
                    bindHomescreenWidgetBase.remoteViews.setInt(R.id.imageView, "setBackgroundColor", color);
                } catch (NumberFormatException e) {
                    // An invalid background color leaves the background unchanged
                }
            } else {
                // 0 is a fully transparent ARGB colour. It clears any fill colour left on the view
                // by an earlier update.
                bindHomescreenWidgetBase.remoteViews.setInt(R.id.imageView, "setBackgroundColor", 0);
            }

            // Collect the permissions that the skin's text providers need but don't have
            Context context = bindHomescreenWidgetBase.context;
            // Each group of text provider ids checks one permission code with PermissionsHelper
            // and, on failure, records a different code in missingPermissionsInfo. Provider 52
            // joins the first group only when automatic location is on. The objects list is copied
            // to an array before the loop.
            PermissionsHelper.MissingPermissionsInfo missingPermissionsInfo =
                    new PermissionsHelper.MissingPermissionsInfo();
            for (UccwObject object : bindHomescreenWidgetBase.uccwSkin.objects
                    .toArray(new UccwObject[0])) {
                if (object instanceof TextObject) {
                    TextProviderInfo textProviderInfo =
                            ((TextObject) object).properties.getTextProviderInfo();
                    int textProviderId = textProviderInfo.getId();
                    boolean needsPermission3 =
                            (textProviderId == 52 && new AppPrefs(context).locationPrefs.isAutoLocation())
                            || textProviderId == 25 || textProviderId == 26
                            || textProviderId == 24 || textProviderId == 27
                            || textProviderId == 31 || textProviderId == 30
                            || textProviderId == 29 || textProviderId == 35
                            || textProviderId == 34 || textProviderId == 33
                            || textProviderId == 39 || textProviderId == 38
                            || textProviderId == 37 || textProviderId == 43
                            || textProviderId == 42 || textProviderId == 41
                            || textProviderId == 47 || textProviderId == 46
                            || textProviderId == 45;
                    if (needsPermission3 && !PermissionsHelper.isPermissionGranted(context, 3)) {
                        PermissionsHelper.MissingPermissionsInfo.addMissingPermission(missingPermissionsInfo, 16);
                    }
                    if ((textProviderId == 60 || textProviderId == 53 || textProviderId == 54)
                            && !PermissionsHelper.isPermissionGranted(context, 1)) {
                        PermissionsHelper.MissingPermissionsInfo.addMissingPermission(missingPermissionsInfo, 17);
                    }
                    if ((textProviderId == 51 || textProviderId == 49)
                            && !PermissionsHelper.isPermissionGranted(context, 6)) {
                        PermissionsHelper.MissingPermissionsInfo.addMissingPermission(missingPermissionsInfo, 26);
                    }
                }
            }
            // If any permission is missing, the warning icon is shown and tapping it opens the
            // skin editor for this widget. If none is missing, the icon's visibility is not
            // touched here.
            if (missingPermissionsInfo.missingPermissions.size() > 0) {
                bindHomescreenWidgetBase.remoteViews.setViewVisibility(R.id.ivMissingPermissions, View.VISIBLE);
                bindHomescreenWidgetBase.remoteViews.setOnClickPendingIntent(R.id.ivMissingPermissions,
                        new MyIntentUtils().getEditSkinPendingIntent(bindHomescreenWidgetBase.context,
                                bindHomescreenWidgetBase.appWidgetId));
            }

            // In hotspot mode the skin's Hotspot objects become separate tap targets. Otherwise
            // the whole widget is one target that opens the editor.
            if (new AppPrefs(bindHomescreenWidgetBase.context).isHotspotsMode()) {
                Log.d("uccw3.0", "CustomWidget1x1.updateWidgetWithId() - updating hotspots");
                HomescreenWidgets homescreenWidgets = MyApplication.homescreenWidgets;
                int widgetId = bindHomescreenWidgetBase.appWidgetId;
                // A widget with no meta gets a (0, 0) entry stored, so later updates find one.
                HomescreenWidgets.HomescreenWidgetMeta meta = homescreenWidgets.mMetaMap.get(widgetId);
                if (meta == null) {
                    meta = new HomescreenWidgets.HomescreenWidgetMeta(0, 0);
                    homescreenWidgets.putMeta(widgetId, meta);
                }
                // Hotspots cannot be placed while the meta needs updating. So the resize view is
                // shown, and tapping it broadcasts the widget id to
                // AppWidetMetaDataBroadcastReceiver. The id is also added to the data URI because
                // PendingIntent matching compares data but not extras. That way each widget still
                // gets its own PendingIntent even though the request code is 0.
                if (meta.isUpdateRequired()) {
                    Log.d("uccw3.0",
                            "in.obbelio.customwidget.HomescreenWidgetsUpdateService.updateAppWidget: meta update required");
                    bindHomescreenWidgetBase.remoteViews.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
                    RemoteViews remoteViews = bindHomescreenWidgetBase.remoteViews;
                    Context metaContext = bindHomescreenWidgetBase.context;
                    int metaWidgetId = bindHomescreenWidgetBase.appWidgetId;
                    Intent metaIntent = new Intent(metaContext, AppWidetMetaDataBroadcastReceiver.class);
                    metaIntent.setData(Uri.withAppendedPath(Uri.parse("URI_SCHEME://mWidget/id/initialize_hotspot/"),
                            String.valueOf(metaWidgetId)));
                    metaIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, metaWidgetId);
                    remoteViews.setOnClickPendingIntent(R.id.resizeView, PendingIntent.getBroadcast(metaContext, 0,
                            metaIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                } else {
                    // Fit the skin into the widget keeping its aspect ratio, centered
                    BoxedDimensions boxedDimensions = new BoxedDimensions();
                    // Example with a 200x100 skin in a 300x300 widget: ratio 2 is not below 1, so
                    // width 300, height 300*100/200 = 150, top (300-150)/2 = 75. With a 100x200
                    // skin: ratio 0.5 is below 1, so height 300, width 100*300/200 = 150, left 75.
                    // The side that is not fitted keeps its 0 offset.
                    float widgetWidth = meta.getWidth();
                    float widgetHeight = meta.getHeight();
                    float skinWidth = bindHomescreenWidgetBase.uccwSkin.metaData.getWidth();
                    float skinHeight = bindHomescreenWidgetBase.uccwSkin.metaData.getHeight();
                    if ((double) (skinWidth * 1.0F / skinHeight) < widgetWidth * 1.0F / widgetHeight) {
                        boxedDimensions.height = widgetHeight;
                        boxedDimensions.width = (int) (skinWidth * widgetHeight * 1.0F / skinHeight);
                        boxedDimensions.left = (int) ((widgetWidth - boxedDimensions.width) / 2.0F);
                    } else {
                        boxedDimensions.width = widgetWidth;
                        boxedDimensions.height = (int) (widgetWidth * skinHeight * 1.0F / skinWidth);
                        boxedDimensions.top = (int) ((widgetHeight - boxedDimensions.height) / 2.0F);
                    }
                    // Scale converts skin coordinates to widget coordinates. It comes from the
                    // height, which is skinHeight times the fit factor in both branches; in both
                    // examples above it is 1.5.
                    boxedDimensions.scale = boxedDimensions.height * 1.0F / skinHeight;
                    Log.d("uccw3.0",
                            "in.obbelio.customwidget.HomescreenWidgetsUpdateService.updateAppWidget: boxedDimens: "
                            + boxedDimensions.toString());
                    // hotspotIndex counts Hotspot objects only. It picks the matching pair of
                    // views from the fixed id arrays and is added to the widget id to form the
                    // request code.
                    int hotspotIndex = 0;
                    for (UccwObject object : bindHomescreenWidgetBase.uccwSkin.objects) {
                        if (object instanceof Hotspot) {
                            HotspotProperties hotspotProperties = ((Hotspot) object).properties;
                            HotspotBoxedDimensions hotspotDimensions = new HotspotBoxedDimensions();
                            // Example at scale 1.5 with top 75 and left 0: x 20, y 10, size 100x40
                            // gives scaledX 30, scaledY 15 + 75 = 90, and size 150x60.
                            int x = hotspotProperties.getPosition().getX();
                            int y = hotspotProperties.getPosition().getY();
                            int width = hotspotProperties.getWidth();
                            int height = hotspotProperties.getHeight();
                            float scale = boxedDimensions.scale;
                            int scaledWidth = (int) (width * scale);
                            hotspotDimensions.width = scaledWidth;
                            int scaledHeight = (int) (height * scale);
                            hotspotDimensions.height = scaledHeight;
                            int left = boxedDimensions.left;
                            int scaledX = (int) (x * scale) + left;
                            hotspotDimensions.x = scaledX;
                            int top = boxedDimensions.top;
                            int scaledY = (int) (y * scale) + top;
                            hotspotDimensions.y = scaledY;
                            // Clip the hotspot to the skin's box
                            int overflowX = (int) (scaledX + scaledWidth - left - boxedDimensions.width);
                            if (overflowX > 0) {
                                hotspotDimensions.width = scaledWidth - overflowX;
                            }
                            int overflowY = (int) (scaledY + scaledHeight - top - boxedDimensions.height);
                            if (overflowY > 0) {
                                hotspotDimensions.height = scaledHeight - overflowY;
                            }
                            Log.d("uccw3.0",
                                    "in.obbelio.customwidget.HomescreenWidgetsUpdateService.updateAppWidget: object is hotspot: "
                                    + hotspotDimensions.toString());
                            // Each hotspot uses two views. The padding view gets x as its width
                            // and y as its height, and the hotspot view gets the clipped size.
                            // Shape 1 gets the oval selector and any other shape the rectangular
                            // one.
                            int[] hotspotViewIds = BindHomescreenWidgetBase.hotspotViewIds;
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotViewIds[hotspotIndex], "setVisibility", View.VISIBLE);
                            int[] hotspotPaddingViewIds = BindHomescreenWidgetBase.hotspotPaddingViewIds;
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotPaddingViewIds[hotspotIndex],
                                    "setVisibility", View.VISIBLE);
                            if (hotspotProperties.getShape() == 1) {
                                bindHomescreenWidgetBase.remoteViews.setInt(hotspotViewIds[hotspotIndex],
                                        "setBackgroundResource", R.drawable.hotspot_oval_selector);
                            } else {
                                bindHomescreenWidgetBase.remoteViews.setInt(hotspotViewIds[hotspotIndex],
                                        "setBackgroundResource", R.drawable.hotspot_background_selector);
                            }
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotPaddingViewIds[hotspotIndex],
                                    "setWidth", hotspotDimensions.x);
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotPaddingViewIds[hotspotIndex],
                                    "setHeight", hotspotDimensions.y);
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotViewIds[hotspotIndex],
                                    "setWidth", hotspotDimensions.width);
                            bindHomescreenWidgetBase.remoteViews.setInt(hotspotViewIds[hotspotIndex],
                                    "setHeight", hotspotDimensions.height);
                            Context hotspotContext = bindHomescreenWidgetBase.context;
                            // The request code differs for every hotspot of one widget, so
                            // FLAG_UPDATE_CURRENT on one hotspot does not replace another
                            // hotspot's intent.
                            int requestCode = bindHomescreenWidgetBase.appWidgetId + hotspotIndex;
                            // Type 1 picks a built-in action by uccwHotspotType (0, 1, 3, 4 or 5).
                            // Types 0 and 2 take an intent URI from the skin. Any other type, or
                            // an unmatched built-in value, leaves pendingIntent null and the
                            // hotspot with no click handler.
                            int type = hotspotProperties.getType();
                            PendingIntent pendingIntent = null;
                            if (type == 1) {
                                int uccwHotspotType = hotspotProperties.getUccwHotspotType();
                                if (uccwHotspotType == 0) {
                                    Intent alarmIntent;
                                    // From KitKat the system alarms screen is opened. Older
                                    // releases probe a fixed list of clock activities instead.
                                    if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
                                        alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                                    } else {
                                        // Look for a known alarm clock app
                                        PackageManager packageManager = hotspotContext.getPackageManager();
                                        alarmIntent = new Intent(Intent.ACTION_MAIN)
                                                .addCategory(Intent.CATEGORY_LAUNCHER);
                                        String[][] alarmClockActivities = {{"Standard Alarm", "com.android.alarmclock",
                                                "com.android.alarmclock.AlarmClock"},
                                                {"HTC Alarm ClockDT", "com.htc.android.worldclock",
                                                "com.htc.android.worldclock.WorldClockTabControl"},
                                                {"Standard Alarm ClockDT", "com.android.deskclock",
                                                "com.android.deskclock.AlarmClock"},
                                                {"Froyo Nexus Alarm ClockDT", "com.google.android.deskclock",
                                                "com.android.deskclock.DeskClock"},
                                                {"Moto Blur Alarm ClockDT", "com.motorola.blur.alarmclock",
                                                "com.motorola.blur.alarmclock.AlarmClock"},
                                                {"Samsung Galaxy S",
                                                "com.sec.android.appOrShortcut.clockpackage",
                                                "com.sec.android.appOrShortcut.clockpackage.ClockPackage"},
                                                {"Sony Ericsson Xperia Z", "com.sonyericsson.organizer",
                                                "com.sonyericsson.organizer.Organizer_WorldClock"}};
                                        // The loop probes every entry without stopping, so when
                                        // several are installed the last match in the list is
                                        // used. If none is found, the code falls back to
                                        // ACTION_SET_ALARM.
                                        boolean found = false;
                                        for (int k = 0; k < 7; k++) {
                                            String packageName = alarmClockActivities[k][1];
                                            String className = alarmClockActivities[k][2];
                                            try {
                                                ComponentName componentName = new ComponentName(packageName, className);
                                                packageManager.getActivityInfo(componentName,
                                                        PackageManager.GET_META_DATA);
                                                alarmIntent.setComponent(componentName);
                                                found = true;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                // Not installed, try the next one
                                            }
                                        }
                                        if (!found) {
                                            alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
                                        }
                                    }
                                    // NEW_TASK is needed because the activity is started from a
                                    // widget, not from inside an activity.
                                    alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pendingIntent = PendingIntent.getActivity(hotspotContext, requestCode, alarmIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                } else if (uccwHotspotType == 1) {
                                    // The receiver queues the update as WeatherUpdateService work
                                    Intent weatherIntent = new Intent(hotspotContext, AppWidetMetaDataBroadcastReceiver.class)
                                            .setAction(WeatherUpdateService.class.getName());
                                    weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode);
                                    pendingIntent = PendingIntent.getBroadcast(hotspotContext, requestCode, weatherIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                } else if (uccwHotspotType == 3) {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    dialIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode);
                                    pendingIntent = PendingIntent.getActivity(hotspotContext, requestCode, dialIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                } else if (uccwHotspotType == 4) {
                                    // Opens a new-event insert screen on the calendar provider's
                                    // events URI.
                                    Intent calendarIntent = new Intent(Intent.ACTION_INSERT);
                                    calendarIntent.setData(CalendarContract.Events.CONTENT_URI);
                                    pendingIntent = PendingIntent.getActivity(hotspotContext, requestCode, calendarIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                } else if (uccwHotspotType == 5) {
                                    Intent batteryIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                                    batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    batteryIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode);
                                    pendingIntent = PendingIntent.getActivity(hotspotContext, requestCode, batteryIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                }
                            } else if (type == 0 || type == 2) {
                                try {
                                    // The skin supplies the intent as a URI string. Any
                                    // CALL_PRIVILEGED action in it is rewritten to plain CALL
                                    // before parsing.
                                    String intentUri = hotspotProperties.getIntent();
                                    if (intentUri != null && intentUri.contains("android.intent.action.CALL_PRIVILEGED")) {
                                        intentUri = StringUtils.replace(intentUri, "android.intent.action.CALL_PRIVILEGED",
                                                "android.intent.action.CALL");
                                    }
                                    Intent hotspotIntent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                                    // The PendingIntent runs as this app. Clearing the selector,
                                    // clip data and the four URI-grant flags means the skin's
                                    // intent cannot pass this app's URI permissions on, or be
                                    // redirected through a selector.
                                    hotspotIntent.setSelector(null);
                                    hotspotIntent.setClipData(null);
                                    hotspotIntent.setFlags(hotspotIntent.getFlags()
                                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                    hotspotIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode);
                                    hotspotIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The intent is wrapped only if isOpenToOtherApps accepts it.
                                    // A bad URI, or a null one (caught as NullPointerException),
                                    // leaves the hotspot with no click handler.
                                    if (isOpenToOtherApps(hotspotContext, hotspotIntent)) {
                                        pendingIntent = PendingIntent.getActivity(hotspotContext, requestCode,
                                                hotspotIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    }
                                } catch (URISyntaxException | NullPointerException e) {
                                    pendingIntent = null;
                                }
                            }
                            if (pendingIntent != null) {
                                bindHomescreenWidgetBase.remoteViews.setOnClickPendingIntent(
                                        BindHomescreenWidgetBase.hotspotViewIds[hotspotIndex], pendingIntent);
                                Log.d("uccw3.0",
                                        "in.obbelio.customwidget.HomescreenWidgetsUpdateService.updateAppWidget: pandingintent "
                                        + pendingIntent);
                            }
                            // At most 15 hotspots are bound (indices 0 to 14), and any further
                            // Hotspot objects are ignored. Both view id arrays must therefore hold
                            // at least 15 entries.
                            if (++hotspotIndex == 15) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // The edit icon preference defaults to true when it has never been set.
                if (PreferenceManager.getDefaultSharedPreferences(bindHomescreenWidgetBase.context)
                        .getBoolean("show_edit_icon_on_homescreen_widgets", true)) {
                    bindHomescreenWidgetBase.remoteViews.setInt(R.id.edit_buttom, "setVisibility", View.VISIBLE);
                }
                bindHomescreenWidgetBase.remoteViews.setInt(R.id.resizeView, "setVisibility", View.VISIBLE);
                bindHomescreenWidgetBase.remoteViews.setOnClickPendingIntent(R.id.resizeView,
                        new MyIntentUtils().getEditSkinPendingIntent(bindHomescreenWidgetBase.context,
                                bindHomescreenWidgetBase.appWidgetId));
            }

            // Every change gathered above reaches the widget in this single push.
            AppWidgetManager.getInstance(bindHomescreenWidgetBase.context).updateAppWidget(
                    bindHomescreenWidgetBase.appWidgetId, bindHomescreenWidgetBase.remoteViews);

        }

    }

    /**
     * Resolves the intent with default flags. It returns true when nothing resolves, when the
     * target is in another package, or when the target is an exported activity of this app; only a
     * non-exported activity of this app gives false.
     */
    private boolean isOpenToOtherApps(Context context, Intent intent) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return true;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        return !context.getPackageName().equals(activityInfo.packageName) || activityInfo.exported;
    }

    /**
     * Stops at the first object whose isTextProviderId matches. A skin with no objects returns
     * false.
     */
    private boolean doesSkinContainProperty(UccwSkin skin, int propertyId) {
        for (UccwObject object : skin.objects) {
            if (object.isTextProviderId(propertyId)) {
                return true;
            }
        }
        return false;
    }

}

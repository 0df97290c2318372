/*
 * Each instance starts a fresh RemoteViews from layout_appwidget in this app's package, so nothing
 * from an earlier update carries over. The constructor only sets visibility and never pushes the
 * views to the widget, which subclasses or callers must do.
 */
package in.obbelio.customwidget.homescreen_widgets_update.bind_widgets;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import in.obbelio.customwidget.R;

/**
 * The widget's RemoteViews for one app widget id, with the label, the tap layer, the edit and
 * permission icons and all hotspots hidden; the subclasses show what their case needs.
 */
public class BindHomescreenWidgetBase {

    /**
     * Paired by index with hotspotPaddingViewIds: the constructor walks both with this array's
     * length, so the two must keep the same length and order.
     */
    public static final int[] hotspotViewIds = new int[]{
            R.id.tvTouch1, R.id.tvTouch2, R.id.tvTouch3, R.id.tvTouch4, R.id.tvTouch5,
            R.id.tvTouch6, R.id.tvTouch7, R.id.tvTouch8, R.id.tvTouch9, R.id.tvTouch10,
            R.id.tvTouch11, R.id.tvTouch12, R.id.tvTouch13, R.id.tvTouch14, R.id.tvTouch15};

    public static final int[] hotspotPaddingViewIds = new int[]{
            R.id.tvhm1, R.id.tvhm2, R.id.tvhm3, R.id.tvhm4, R.id.tvhm5,
            R.id.tvhm6, R.id.tvhm7, R.id.tvhm8, R.id.tvhm9, R.id.tvhm10,
            R.id.tvhm11, R.id.tvhm12, R.id.tvhm13, R.id.tvhm14, R.id.tvhm15};

    public final Context context;
    public final int appWidgetId;
    public final RemoteViews remoteViews;

    public BindHomescreenWidgetBase(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget);
        remoteViews.setViewVisibility(R.id.tvLayoutLabel, View.GONE);
        remoteViews.setViewVisibility(R.id.resizeView, View.GONE);
        remoteViews.setViewVisibility(R.id.edit_buttom, View.GONE);
        remoteViews.setViewVisibility(R.id.ivMissingPermissions, View.GONE);
        // All fifteen hotspots and their padding views start hidden; a skin that uses three must
        // turn on exactly those three pairs.
        for (int i = 0; i < hotspotViewIds.length; i++) {
            remoteViews.setViewVisibility(hotspotViewIds[i], View.GONE);
            remoteViews.setViewVisibility(hotspotPaddingViewIds[i], View.GONE);
        }
    }
}

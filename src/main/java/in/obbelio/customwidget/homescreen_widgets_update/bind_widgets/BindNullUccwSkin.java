/*
 * showSkinCorrupted turns on only the label, fills it with the skin-corrupted text and pushes the
 * result to this widget id right away, leaving every other view hidden as the base set it.
 */
package in.obbelio.customwidget.homescreen_widgets_update.bind_widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import in.obbelio.customwidget.R;

/**
 * The widget that has no skin stored for its id.
 */
public class BindNullUccwSkin extends BindHomescreenWidgetBase {

    public BindNullUccwSkin(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    public void showSkinCorrupted() {
        remoteViews.setViewVisibility(R.id.tvLayoutLabel, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tvLayoutLabel, context.getString(R.string.skin_corrupted));
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }
}

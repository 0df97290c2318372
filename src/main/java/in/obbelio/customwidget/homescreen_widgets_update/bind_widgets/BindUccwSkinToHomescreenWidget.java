/*
 * Only pairs the base RemoteViews with the skin to draw; the skin is fixed at construction and
 * nothing here draws or pushes anything.
 */
package in.obbelio.customwidget.homescreen_widgets_update.bind_widgets;

import android.content.Context;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;

/**
 * The widget showing its skin; the update service draws uccwSkin and binds its hotspots.
 */
public class BindUccwSkinToHomescreenWidget extends BindHomescreenWidgetBase {

    public final UccwSkin uccwSkin;

    public BindUccwSkinToHomescreenWidget(Context context, int appWidgetId, UccwSkin uccwSkin) {
        super(context, appWidgetId);
        this.uccwSkin = uccwSkin;
    }
}

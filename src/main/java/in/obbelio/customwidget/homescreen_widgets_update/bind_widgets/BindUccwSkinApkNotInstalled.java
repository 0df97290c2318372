/*
 * Beyond the hidden base views it only keeps packageName, fixed at construction; nothing here
 * shows a message or pushes the views to the widget.
 */
package in.obbelio.customwidget.homescreen_widgets_update.bind_widgets;

import android.content.Context;

/**
 * The widget whose skin comes from a skin APK that is not installed; packageName is the missing
 * package, which the tap hands on.
 */
public class BindUccwSkinApkNotInstalled extends BindHomescreenWidgetBase {

    public final String packageName;

    public BindUccwSkinApkNotInstalled(Context context, int appWidgetId, String packageName) {
        super(context, appWidgetId);
        this.packageName = packageName;
    }
}

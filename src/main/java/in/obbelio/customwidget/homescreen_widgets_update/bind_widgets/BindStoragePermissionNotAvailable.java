/*
 * Adds nothing to the base, so an instance is just the widget's RemoteViews with every optional
 * view hidden.
 */
package in.obbelio.customwidget.homescreen_widgets_update.bind_widgets;

import android.content.Context;

/**
 * The widget when storage permission is missing; the update service adds the message and the tap
 * that asks for the permission.
 */
public class BindStoragePermissionNotAvailable extends BindHomescreenWidgetBase {

    public BindStoragePermissionNotAvailable(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}

/*
 * Opens the editor for this widget, with the intent built by IntentHelper from the widget id and
 * whether this is a widget apk.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.IntentHelper;
import in.obbelio.customwidget.R;

public class OpenEditorHotspotInfo extends AppHotspotInfo{
    private boolean mIsWidgetApk;

    public OpenEditorHotspotInfo(Context context, Hotspot hotspot, int widgetId, boolean isWidgetApk) {
        super(context, hotspot, widgetId);
        mIsWidgetApk = isWidgetApk;
    }

    @Override
    public Intent getIntent() {
        IntentHelper ih = new IntentHelper();
        Intent intent = ih.getIntentToOpenUccwEditor(context, anyNumber, false, mIsWidgetApk);
        return intent;
    }

    @Override
    public String toString() {
        return context.getString(R.string.open_uccw_editor);
    }
}

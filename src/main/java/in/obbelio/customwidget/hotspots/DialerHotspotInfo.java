/*
 * Opens the phone dialer from a hotspot and sends the widget id with the intent.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;

class DialerHotspotInfo extends GeneralHotspotInfo{
    public DialerHotspotInfo(Context context, Hotspot hotspot, int widgetId) {
        super(context, hotspot, widgetId);
    }

    @Override
    public Intent getIntent() {
        // This intent does not go through addDataToIntent, so the NEW_TASK flag and the "widgetID"
        // extra are added here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("widgetID", anyNumber);
        return intent;
    }

    @Override
    public String toString() {
        return context.getString(R.string.open_phone_dialerr);
    }
}

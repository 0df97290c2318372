/*
 * Base hotspot info that subclasses extend by overriding getIntent, toString and getIntentType; on
 * its own it gives type 0, a null intent and the unassigned label.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;

class GeneralHotspotInfo implements Hotspot.HotspotInfo {
    protected Context context;
    protected Hotspot hotspot;
    protected int anyNumber;

    public GeneralHotspotInfo(Context context, Hotspot hotspot, int widgetID){
        this.context = context;
        this.hotspot = hotspot;
        anyNumber = widgetID;
    }

    @Override
    public int getIntentType() {
        return 0;
    }

    @Override
    public android.content.Intent getIntent() {
        return null;
    }

    /**
     * NEW_TASK lets the activity start from a Context that is not an Activity, and a null intent
     * is returned unchanged.
     */
    public Intent addDataToIntent(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public String toString() {
        return context.getString(R.string.no_hotspot_assigned_);
    }
}

/*
 * Builds the launch intent for an app hotspot and shows the hotspot's own label, or the unassigned
 * text when that label is empty.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;

class AppHotspotInfo extends GeneralHotspotInfo{
    public AppHotspotInfo(Context context, Hotspot hotspot, int widgetId) {
        super(context, hotspot, widgetId);
    }

    @Override
    public Intent getIntent() {
        Intent intent;
        // A stored intent wins. Otherwise the package's launch intent is used, which may be null,
        // and addDataToIntent returns null unchanged.
        if(hotspot.getIntent() != null){
            intent = hotspot.getIntent();
        } else{
            intent = context.getPackageManager().
                    getLaunchIntentForPackage(hotspot.getPkgName());
        }
        return addDataToIntent(intent);
    }

    @Override
    public String toString() {
        return  (hotspot.getLabel().length() == 0) ? context.getString(R.string.no_hotspot_assigned_) :
                hotspot.getLabel();
    }
}

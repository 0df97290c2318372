/*
 * Picks the drawable resource shown as a hotspot's icon. It switches on the hotspot type; type 1
 * picks by its second type code. Type 1 with a code that has no case of its own falls back to the
 * type 0 icon. Any type other than 0, 1 or 2 gets a separate default icon.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import androidx.annotation.DrawableRes;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;

public class HotspotIconUtils {

    @DrawableRes
    public static int getHotspotIconRes(HotspotProperties hotspotProperties){
        switch (hotspotProperties.getType()){
            case 0:
                return R.drawable.svd_app;
            case 1:
                switch (hotspotProperties.getUccwHotspotType()){
                    case 0:
                        return R.drawable.svd_alarm;
                    case 1:
                        return R.drawable.condition_cloudsun;
                    case 3:
                        return R.drawable.svd_dialer;
                    case 4:
                        return R.drawable.svd_calendar;
                    case 5:
                        return R.drawable.svd_battery;
                }
                // Reached for type 1 when the second code is 2 or any other value with no case
                // above.
                return R.drawable.svd_app;
            case 2:
                return R.drawable.svd_shortcut;
        }
        // Reached only when the outer type is not 0, 1 or 2.
        return R.drawable.ic_target_mouse;
    }
}

package in.obbelio.customwidget.fragments_uccw_new;

import androidx.annotation.DrawableRes;

import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;

public class HotspotIconUtils {

    @DrawableRes
    public static int getHotspotIconRes(HotspotProperties hotspotProperties){
        // Type 1 picks its icon from a second field. An unmatched sub-type, 2 included, gets the
        // type-0 icon. Any type other than 0, 1 or 2 gets the final icon.
        switch (hotspotProperties.getType()){
            case 0:
                return 2131230961;
            case 1:
                switch (hotspotProperties.getUccwHotspotType()){
                    case 0:
                        return 2131230942;
                    case 1:
                        return 2131231177;
                    case 3:
                        return 2131231011;
                    case 4:
                        return 2131230977;
                    case 5:
                        return 2131230974;
                }
                return 2131230961;
            case 2:
                return 2131231139;
        }
        return 2131231169;
    }
}

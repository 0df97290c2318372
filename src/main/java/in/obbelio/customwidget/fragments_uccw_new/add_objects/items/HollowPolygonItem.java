/*
 * Builds PolygonItem's hexagon with its size, position and angle unchanged, and then sets it to
 * hollow.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class HollowPolygonItem extends PolygonItem {

    public HollowPolygonItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        // Calling super first keeps every value PolygonItem sets, and only the hollow flag is
        // changed afterwards.
        UccwObject object = super.buildObject(uccwSkin);
        ((PolygonProperties)object.properties).setHollow(true);
        return object;
    }
}

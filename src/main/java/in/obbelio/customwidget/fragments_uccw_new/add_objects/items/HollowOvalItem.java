/*
 * Builds the same oval as OvalItem, keeping its size rules, and then sets the shape to hollow.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class HollowOvalItem extends OvalItem {

    public HollowOvalItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        // The superclass builds first so all of its sizing is kept, and only the hollow flag is
        // changed on the returned properties.
        UccwObject object = super.buildObject(uccwSkin);
        ((GenericShapeProperties)object.properties).setHollow(true);
        return object;
    }
}

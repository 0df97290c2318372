/*
 * Builds the shape that TriangleItem.buildObject produces and then sets it to hollow.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class HollowTriangleItem extends TriangleItem {

    public HollowTriangleItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        // The cast that follows requires the superclass result to carry GenericShapeProperties;
        // otherwise it throws ClassCastException.
        UccwObject object = super.buildObject(uccwSkin);
        ((GenericShapeProperties)object.properties).setHollow(true);
        return object;
    }
}

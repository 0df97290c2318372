/*
 * Builds RectangleItem's square-cornered rectangle, with its size and name unchanged, and then
 * sets it to hollow.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

public class HollowRectangleItem extends RectangleItem {

    public HollowRectangleItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        // Calling super first keeps RectangleItem's roundness, size and name, and only the hollow
        // flag is changed afterwards.
        UccwObject object = super.buildObject(uccwSkin);
        ((RoundRectProperties)object.properties).setHollow(true);
        return object;
    }
}

/*
 * Builds a filled rounded rectangle from the parent rectangle item's object, adding only a corner
 * roundness worked out from its size.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

public class RoundRectangleItem extends RectangleItem{


    public RoundRectangleItem(String text, int icon) {
        super(text, icon);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = super.buildObject(uccwSkin);
        RoundRectProperties roundRectProperties =  (RoundRectProperties) uccwObject.properties;
        int width = roundRectProperties.getWidth();
        int height = roundRectProperties.getHeight();
        // Roundness is 15% of the shorter side, and equal sides use the width: a 200 by 100
        // rectangle gets 100 * 0.15 = 15.
        roundRectProperties.setRoundness(width>height? height * 0.15f : width * 0.15f);
        return uccwObject;
    }

}

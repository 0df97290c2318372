/*
 * Builds a hollow rounded rectangle. It takes the object the parent rectangle item creates, marks
 * its round-rect properties as hollow and sets a corner roundness of 15% of the shorter side.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

public class RoundHollowRectangleItem extends RectangleItem{
    public RoundHollowRectangleItem(String text, int icon) {
        super(text, icon);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = super.buildObject(uccwSkin);
        // The cast assumes the parent item builds RoundRectProperties; any other properties type
        // throws ClassCastException.
        RoundRectProperties roundRectProperties =  (RoundRectProperties) uccwObject.properties;
        roundRectProperties.setHollow(true);
        int width = roundRectProperties.getWidth();
        int height = roundRectProperties.getHeight();
        // When both sides are equal, the width is used, so a 120 by 120 rectangle gets 18.
        roundRectProperties.setRoundness(width>height? height * 0.15f : width * 0.15f);
        return uccwObject;
    }
}

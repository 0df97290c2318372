/*
 * Builds a rectangle a third of the canvas width wide, with a height equal to that width divided
 * by 1.618.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

public class RectangleItem extends ObjectItem {

    public RectangleItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SHAPE_ROUND_RECT);
        RoundRectProperties roundRectProperties = (RoundRectProperties) object.properties;
        // A roundness of 0 keeps the corners square, and HollowRectangleItem inherits this through
        // super.
        roundRectProperties.setRoundness(0f);
        int width = (int) (uccwSkin.canvas.getWidth() / 3f);
        roundRectProperties.setWidth(width);
        // A 300 px wide canvas gives a rectangle 100 wide and 61 tall, since the cast truncates
        // 61.8.
        roundRectProperties.setHeight((int) (width / 1.618f));
        // The object's name is taken from the item text.
        roundRectProperties.setName(text);
        return object;
    }
}

/*
 * Builds an oval object a third of the canvas width wide, with a height equal to that width
 * divided by 1.618.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class OvalItem extends ObjectItem {

    public OvalItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SHAPE_OVAL);
        GenericShapeProperties roundRectProperties = (GenericShapeProperties) object.properties;
        int width = (int) (uccwSkin.canvas.getWidth() / 3f);
        roundRectProperties.setWidth(width);
        // A 300 px wide canvas gives a width of 100 and a height of 61, because 100 / 1.618 is
        // about 61.8 and the cast truncates it.
        roundRectProperties.setHeight((int) (width / 1.618f));
        return object;
    }
}

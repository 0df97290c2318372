/*
 * Builds a triangle shape sized from the skin width, with its height worked out from that width by
 * a fixed ratio.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class TriangleItem extends ObjectItem {

    public TriangleItem(String title, int icon) {
        super(title, icon);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SHAPE_TRIANGLE);
        GenericShapeProperties shapeProperties = (GenericShapeProperties) uccwObject.properties;
        // Width is a third of the skin width, truncated. Height divides that width by 1.618 and
        // truncates again, so a 900-wide skin gives 300 by 185.
        int width = ((int) (uccwSkin.metaData.getWidth() / 3f));
        shapeProperties.setWidth(width);
        shapeProperties.setHeight((int) (width /1.618f));
        return uccwObject;
    }
}

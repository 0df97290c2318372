/*
 * Builds a six-sided polygon with an angle of -90. Its size and position come from the canvas's
 * smaller side and its height.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class PolygonItem extends ObjectItem {

    public PolygonItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SHAPE_POLYGON);
        PolygonProperties polygonProperties = (PolygonProperties) object.properties;
        int width = ItemsHelper.getSmallerSide(uccwSkin);
        // A smaller side of 300 gives a bound of 60, and on a 300 px tall canvas the position is
        // (150 - 60, 100) = (90, 100).
        int bound = (int) (width / 5f);
        polygonProperties.setWidth(bound);
        // x is based on the smaller side, not on the canvas width, so on a canvas wider than it is
        // tall the shape sits left of the horizontal middle.
        polygonProperties.setPosition(new Position(width / 2 - bound, uccwSkin.canvas.getHeight() / 3));
        polygonProperties.setNoOfSides(6);
        polygonProperties.setAngle(-90f);
        return object;
    }
}

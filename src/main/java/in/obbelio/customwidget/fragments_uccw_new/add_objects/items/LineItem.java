/*
 * Builds a line object half the canvas width long, placed 10 px from the left edge at half the
 * canvas height.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties;

public class LineItem extends ObjectItem {

    public LineItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SHAPE_LINE);
        LineProperties lineProperties = (LineProperties) object.properties;
        // The float division is followed by truncation, so a 401 px wide canvas gives a 200 px
        // line.
        lineProperties.setLength((int) (uccwSkin.canvas.getWidth() / 2f));
        // The y uses integer division, so an odd height of 301 gives 150.
        lineProperties.setPosition(new Position(10, uccwSkin.canvas.getHeight() / 2));
        return object;
    }
}

/*
 * Fills new shape properties from an old shape object in two separate steps: one sets size and
 * hollow outline, the other sets colour and shadow.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class ShapeMapper extends UccwObjectMapper {

    public final void mapGenericShapeProperties(@NonNull GenericShapeProperties properties,
                                                @NonNull OldWidgetObject oldWidgetObject) {
        properties.setWidth(oldWidgetObject.width);
        properties.setHeight(oldWidgetObject.height);

        // Hollow is reset to false first, so only the three hollow shape types turn it on.
        properties.setHollow(false);

        if ("Rectangle_hollow".equals(oldWidgetObject.shapeType) ||
                "Oval_hollow".equals(oldWidgetObject.shapeType) ||
                "Triangle_hollow".equals(oldWidgetObject.shapeType)) {
            properties.setHollow(true);

            // Stroke width is copied only for hollow shapes, and filled shapes leave the stroke
            // untouched.
            properties.setStroke(oldWidgetObject.strokeWidth);
        }
    }

    public final void mapBaseShapeProperties(@NonNull BaseShapeProperties properties,
                                             @NonNull OldWidgetObject oldWidgetObject) {

        // Colour and shadow go on the base shape properties, so this step is separate from the
        // size and outline mapping above.
        properties.setColor(oldWidgetObject.color);
        properties.setShadow(OldToNewModelMapper.toShadow(oldWidgetObject.textShadow));
    }
}

/*
 * Copies old shape fields onto the new line, round-rectangle, oval, triangle and polygon objects.
 * Each public method first runs the inherited map, then applyBaseShapeProperties for color and
 * shadow. Round rectangle, oval and triangle also share applyGenericShapeProperties for size and
 * hollowness. Line and polygon set their own size fields instead.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.BaseShapeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class ShapeMapper extends UccwObjectMapper {

    public void mapLine(@NonNull LineObject lineObject,
                        @NonNull OldWidgetObject oldWidgetObject) {
        super.map(lineObject, oldWidgetObject);
        LineProperties properties = lineObject.getProperties();
        applyBaseShapeProperties(properties, oldWidgetObject);
        // A line gets no height: the old width becomes its length, and the old lineWidth becomes
        // its thickness.
        properties.setLength(oldWidgetObject.width);
        properties.setThickness(oldWidgetObject.lineWidth);
    }

    public void mapRoundRect(@NonNull RoundRectObject roundRectObject,
                             @NonNull OldWidgetObject oldWidgetObject) {
        super.map(roundRectObject, oldWidgetObject);
        RoundRectProperties properties = roundRectObject.getProperties();
        applyBaseShapeProperties(properties, oldWidgetObject);
        applyGenericShapeProperties(properties, oldWidgetObject);
        // Roundness is taken from the old x-radius alone.
        properties.setRoundness(oldWidgetObject.roundRectRX);
    }

    private static void applyBaseShapeProperties(@NonNull BaseShapeProperties shapeProperties,
                                                 @NonNull OldWidgetObject oldWidgetObject) {
        shapeProperties.setColor(oldWidgetObject.color);
        // The old text shadow field is converted and reused as the shape's shadow.
        shapeProperties.setShadow(OldToNewModelMapper.getNewShadow(oldWidgetObject.textShadow));
    }

    /**
     * Hollow is reset to false first, then turned on only for the three hollow types listed, which
     * also copy strokeWidth; solid shapes get no stroke. Polygon_hollow is not in this list, so
     * mapPolygon applies the same rule itself.
     */
    private static void applyGenericShapeProperties(@NonNull GenericShapeProperties
                                                            properties, @NonNull OldWidgetObject
                                                            oldWidgetObject) {
        properties.setWidth(oldWidgetObject.width);
        properties.setHeight(oldWidgetObject.height);
        properties.setHollow(false);
        if (OldWidgetInfoToNewModelMapper.ROUND_RECT_HOLLOW.equals(oldWidgetObject.shapeType)
                || OldWidgetInfoToNewModelMapper.OVAL_HOLLOW.equals(oldWidgetObject.shapeType)
                || OldWidgetInfoToNewModelMapper.TRIANGLE_HOLLOW.equals(oldWidgetObject.shapeType)) {
            properties.setHollow(true);
            properties.setStroke(oldWidgetObject.strokeWidth);
        }
    }

    public void mapOval(@NonNull OvalObject ovalObject,
                        @NonNull OldWidgetObject oldWidgetObject) {
        super.map(ovalObject, oldWidgetObject);
        GenericShapeProperties properties = ovalObject.getProperties();
        applyBaseShapeProperties(properties, oldWidgetObject);
        applyGenericShapeProperties(properties, oldWidgetObject);
    }

    public void mapTriangle(@NonNull TriangleObject triangleObject,
                            @NonNull OldWidgetObject oldWidgetObject) {
        super.map(triangleObject, oldWidgetObject);
        GenericShapeProperties properties = triangleObject.getProperties();
        applyBaseShapeProperties(properties, oldWidgetObject);
        applyGenericShapeProperties(properties, oldWidgetObject);
    }

    public void mapPolygon(@NonNull PolygonObject polygonObject,
                           @NonNull OldWidgetObject oldWidgetObject) {
        super.map(polygonObject, oldWidgetObject);
        PolygonProperties properties = polygonObject.getProperties();
        applyBaseShapeProperties(properties, oldWidgetObject);
        // A polygon takes only the old width, not the height, together with the old side count.
        properties.setWidth(oldWidgetObject.width);
        properties.setNoOfSides(oldWidgetObject.polygonSides);
        properties.setHollow(false);
        if (OldWidgetInfoToNewModelMapper.POLYGON_HOLLOW.equals(oldWidgetObject.shapeType)) {
            properties.setHollow(true);
            properties.setStroke(oldWidgetObject.strokeWidth);
        }
    }
}

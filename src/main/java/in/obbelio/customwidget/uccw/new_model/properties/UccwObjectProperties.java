/*
 * Base properties shared by the widget object property classes: name, id, drawing order, position,
 * angle and alpha, plus the Jackson setup that makes the hierarchy polymorphic. On writing,
 * Jackson adds a "type" field holding the subtype name listed below. On reading, it uses that
 * field to create the matching class with its no-argument constructor and then calls the
 * @JsonProperty setters, so constructor defaults stay for any absent key. Position and angle feed
 * TextObjectPropertiesHelper.transformCanvas, and alpha feeds the paint and shadow setup there.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.uccw.new_model.helper.UccwHelperFactory;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;

/**
 * Each name is the string stored in the type field; renaming one means JSON already saved with the
 * old name no longer maps to a class.
 */
@JsonSubTypes({

        @JsonSubTypes.Type(value = StandardAnalogClockProperties.class,
                name = "standard_analog_clock_object"),

        @JsonSubTypes.Type(value = ArcAnalogClockProperties.class,
                name = "arc_analog_clock_object"),

        @JsonSubTypes.Type(value = TextObjectProperties.class,
                name = "text_object"),

        @JsonSubTypes.Type(value = ImageMappingProperties.class,
                name = "image_source_object"),

        @JsonSubTypes.Type(value = ImageProperties.class,
                name = "image"),

        @JsonSubTypes.Type(value = WeekBarProperties.class,
                name = "week_bar"),

        @JsonSubTypes.Type(value = TextObjectProperties.class,
                name = "text_object"),

        @JsonSubTypes.Type(value = TextObjectMultilineProperties.class,
                name = "text_object_multiline"),

        @JsonSubTypes.Type(value = TextObjectSeriesProperties.class,
                name = "text_object_series"),

        @JsonSubTypes.Type(value = BarProperties.class,
                name = "battery_bar"),

        @JsonSubTypes.Type(value = BarcodeProperties.class,
                name = "battery_barcode"),

        @JsonSubTypes.Type(value = PieProperties.class,
                name = "battery_circle"),

        @JsonSubTypes.Type(value = GenericShapeProperties.class,
                name = "shape"),

        @JsonSubTypes.Type(value = LineProperties.class,
                name = "line"),

        @JsonSubTypes.Type(value = PolygonProperties.class,
                name = "polygon"),

        @JsonSubTypes.Type(value = RoundRectProperties.class,
                name = "rectangle"),

        @JsonSubTypes.Type(value = WeatherImageProperties.class,
                name = "weather_image"),

        @JsonSubTypes.Type(value = SeriesClockProperties.class,
                name = "series_clock"),

        @JsonSubTypes.Type(value = HotspotProperties.class,
                name = "hotspot"),

})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
public class UccwObjectProperties implements ProguardObfuscationSafe {

    // Starts as an empty string rather than null.
    private String mName;
    // id, drawing order and angle stay at the Java default of 0 because the constructor does not
    // set them.
    private int mId;
    private int mDrawingOrder;
    // Defaults to what UccwHelperFactory.position(15, 35) returns; transformCanvas passes it with
    // mAngle to CanvasTransformUtils.transform.
    private Position position;
    private float mAngle;
    // Starts at 255 in the 0 to 255 range that TextPaint.setAlpha uses; updatePaint applies it
    // after the colour and also passes it to the shadow setup.
    private int mAlpha;

    public UccwObjectProperties(){
        mName = new String();
        mAlpha = 255;
        position = UccwHelperFactory.position(15, 35);
    }

    @JsonProperty("name")
    public String getName() {
        return mName;
    }

    @JsonProperty("name")
    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("id")
    public int getId() {
        return mId;
    }

    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    @JsonProperty("drawing_order")
    public int getDrawingOrder() {
        return mDrawingOrder;
    }

    @JsonProperty("drawing_order")
    public void setDrawingOrder(int drawingOrder) {
        this.mDrawingOrder = drawingOrder;
    }

    @JsonProperty("position")
    public Position getPosition() {
        return position;
    }

    @JsonProperty("position")
    public void setPosition(Position position) {
        this.position = position;
    }

    @JsonProperty("angle")
    public float getAngle() {
        return mAngle;
    }

    @JsonProperty("angle")
    public void setAngle(float angle) {
        mAngle = angle;
    }

    @JsonProperty("alpha")
    public int getAlpha() {
        return mAlpha;
    }

    @JsonProperty("alpha")
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public String toString() {
        // TextObjectProperties and TextObjectMultilineProperties put this output before their own
        // fields.
        return "UccwObjectProperties{" +
                "mName='" + mName + '\'' +
                ", mId=" + mId +
                ", mDrawingOrder=" + mDrawingOrder +
                ", position=" + position +
                ", angle=" + mAngle +
                ", alpha=" + mAlpha +
                '}';
    }

}

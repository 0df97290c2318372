/*
 * Holds the state every listed object type shares: id, drawing order, name, position, angle and
 * alpha. Jackson reads and writes it as JSON, with a "type" field that picks the concrete subclass
 * from the list on the class. Each getter and setter pair maps a field to a snake_case JSON key.
 * setPositionAlignment turns a nine-way gravity and a frame size into a new position using
 * mBounds, so setBounds must have run first. alignPosition then chooses the matching coordinate
 * pair and writes it through setPosition.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Rect;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

/**
 * On writing, Jackson stores the subtype name in a "type" property; on reading, it uses that name
 * to choose which listed class to build.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        @JsonSubTypes.Type(value = StandardAnalogClockProperties.class, name = "standard_analog_clock_object"),
        @JsonSubTypes.Type(value = ArcAnalogClockProperties.class, name = "arc_analog_clock_object"),
        @JsonSubTypes.Type(value = TextObjectProperties.class, name = "text_object"),
        @JsonSubTypes.Type(value = ImageDigitsProperties.class, name = "image_source_object"),
        @JsonSubTypes.Type(value = ImageProperties.class, name = "image"),
        @JsonSubTypes.Type(value = WeekBarProperties.class, name = "week_bar"),
        @JsonSubTypes.Type(value = TextObjectProperties.class, name = "text_object"),
        @JsonSubTypes.Type(value = TextObjectMultilineProperties.class, name = "text_object_multiline"),
        @JsonSubTypes.Type(value = TextObjectSeriesProperties.class, name = "text_object_series"),
        @JsonSubTypes.Type(value = BarProperties.class, name = "battery_bar"),
        @JsonSubTypes.Type(value = BarcodeProperties.class, name = "battery_barcode"),
        @JsonSubTypes.Type(value = PieProperties.class, name = "battery_circle"),
        @JsonSubTypes.Type(value = GenericShapeProperties.class, name = "shape"),
        @JsonSubTypes.Type(value = LineProperties.class, name = "line"),
        @JsonSubTypes.Type(value = PolygonProperties.class, name = "polygon"),
        @JsonSubTypes.Type(value = RoundRectProperties.class, name = "rectangle"),
        @JsonSubTypes.Type(value = WeatherImageProperties.class, name = "weather_image"),
        @JsonSubTypes.Type(value = SeriesClockProperties.class, name = "series_clock"),
        @JsonSubTypes.Type(value = HotspotProperties.class, name = "hotspot"),
})
public class UccwObjectProperties implements ProguardObfuscationSafe {
    private int mId;
    private int mDrawingOrder;
    // Starts as an empty string, so an object that is never named returns a non-null name until
    // setName stores something else.
    private String mName = new String();
    private Position position;
    private float angle;
    // Defaults to fully opaque 255; neither the field nor setAlpha clamps it, so values outside 0
    // to 255 are stored unchanged.
    private int alpha = 255;
    // Its left, top, width and height are the only inputs besides gravity and frame size to the
    // alignment maths, so it must hold current bounds before setPositionAlignment is called.
    public Rect mBounds = new Rect();

    // Every new object starts at (15, 35), with its own Position instance, so instances never
    // share one.
    public UccwObjectProperties() {
        Position position = new Position();
        position.setX(15);
        position.setY(35);
        this.position = position;
    }

    @JsonProperty("alpha")
    public int getAlpha() {
        return alpha;
    }

    @JsonProperty("angle")
    public float getAngle() {
        return angle;
    }

    @JsonIgnore
    public Rect getBounds() {
        return mBounds;
    }

    @JsonProperty("drawing_order")
    public int getDrawingOrder() {
        return mDrawingOrder;
    }

    @JsonProperty("id")
    public int getId() {
        return mId;
    }

    @JsonProperty("name")
    public String getName() {
        return mName;
    }

    @JsonProperty("position")
    public Position getPosition() {
        return position;
    }

    @JsonProperty("alpha")
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @JsonProperty("angle")
    public void setAngle(float angle) {
        this.angle = angle;
    }

    @JsonIgnore
    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    @JsonProperty("drawing_order")
    public void setDrawingOrder(int drawingOrder) {
        mDrawingOrder = drawingOrder;
    }

    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.mName = name;
    }

    @JsonProperty("position")
    public void setPosition(Position position) {
        this.position = position;
    }

    // The base class reports alignment as unavailable; shape subclasses override this to return
    // true.
    @JsonIgnore
    public boolean isPositionAlignEnabled(){
        return false;
    }

    @JsonIgnore
    public void setPositionAlignment(int gravity, int width, int height){
        int frameGravity = gravity;

        // Each horizontal candidate is the frame x the bounds' left edge should reach, minus
        // mBounds.left. Example: frame width 200 and bounds left 10, width 40 give currentLeft
        // -10, centeredLeft 100 - 20 - 10 = 70 and endLeft 200 - 40 - 10 = 150. Integer division
        // drops halves, so a frame width of 201 centres the same as 200.
        int currentLeft = -mBounds.left;
        int centeredLeft = width / 2 - mBounds.width() / 2 - mBounds.left;
        int endLeft = width - mBounds.width() - mBounds.left;
        // The vertical values follow the same pattern against mBounds.top: currentRight puts the
        // top edge at y = 0, centeredTop centres the bounds, and bottomTop puts their bottom at
        // the frame height.
        int currentRight = -mBounds.top;
        int centeredTop = height / 2 - mBounds.height() / 2 - mBounds.top;
        int bottomTop = height - mBounds.height() - mBounds.top;

        alignPosition(frameGravity, currentLeft, centeredLeft, endLeft, currentRight, centeredTop, bottomTop);
    }

    // Gravity runs row by row: gravity / 3 selects top, middle or bottom and gravity % 3 selects
    // left, centre or right, so 5 pairs endLeft with centeredTop. A value outside 0 to 8 matches
    // no case and leaves the position as it was. Each case builds a new Position instead of
    // changing the current one.
    public void alignPosition(int gravity, int currentLeft, int centeredLeft, int endLeft, int currentRight, int centeredTop, int bottomTop){
        switch (gravity){
            case 0:
                //Top_Left
                setPosition(new Position(currentLeft, currentRight));
                break;
            case 1:
                //Top_Center
                setPosition(new Position(centeredLeft, currentRight));
                break;

            case 2:
                //Top_Right
                setPosition(new Position(endLeft, currentRight));
                break;

            case 3:
                //Middle_Left
                setPosition(new Position(currentLeft, centeredTop));
                break;

            case 4:
                //Center
                setPosition(new Position(centeredLeft, centeredTop));
                break;

            case 5:
                //Middle_Right
                setPosition(new Position(endLeft, centeredTop));
                break;

            case 6:
                //Bottom_Left
                setPosition(new Position(currentLeft, bottomTop));
                break;

            case 7:
                //Bottom_Center
                setPosition(new Position(centeredLeft, bottomTop));
                break;

            case 8:
                //Bottom_Right
                setPosition(new Position(endLeft, bottomTop));
                break;
        }
    }

    // mBounds is left out, so two objects that differ only in bounds print the same.
    @Override
    public String toString() {
        return "UccwObjectProperties{" +
                "mName='" + mName + '\'' +
                ", mId=" + mId +
                ", mDrawingOrder=" + mDrawingOrder +
                ", position=" + position +
                ", angle=" + angle +
                ", alpha=" + alpha +
                '}';
    }

}

package in.obbelio.customwidget.uccw.new_model.properties;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of a Hotspot
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * Hotspot. Holds value of the configuration, and can convert it into json and vice-versa.
 */
public class HotspotProperties extends UccwObjectProperties {

    /**
     * The constructor applies 9999 as the drawing order, far above the background's -1.
     */
    public static final int DRAWING_ORDER = 9999;
    /**
     * Width of a Hotspot
     */
    private int width;

    /**
     * Height of a Hotspot
     */
    private int height;

    /**
     * Type of an Hotspot, can take values defined in {@link Type}
     */
    private int type;

    /**
     * In case hotspot is of UCCW type, the internal type is saved in this variable, these values
     * can be defined in {@link UccwType}
     */
    private int uccwHotspotType;

    /**
     * Intent which will be launched on click
     */
    private String intent;

    /**
     * Defines the shape of a Hotspot, possible values defined in {@link Shape}
     */
    private int shape;

    /**
     * Holds label of the Hotspot
     */
    private String label;

    {
        // The default is a 200 x 80 rectangle with type NONE. uccwHotspotType starts at
        // LAUNCH_ALARM but is documented as mattering only for UCCW hotspots. intent and label
        // start null.
        width = 200;
        height = 80;
        type = Type.NONE;
        uccwHotspotType = UccwType.LAUNCH_ALARM;
        shape = Shape.SHAPE_RECT;
    }

    public HotspotProperties() {
        setDrawingOrder(DRAWING_ORDER);
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The JSON key is uccw_type, not uccw_hotspot_type.
     */
    @JsonProperty("uccw_type")
    public int getUccwHotspotType() {
        return uccwHotspotType;
    }

    @JsonProperty("uccw_type")
    public void setUccwHotspotType(int uccwHotspotType) {
        this.uccwHotspotType = uccwHotspotType;
    }

    @JsonProperty("intent")
    public String getIntent() {
        return intent;
    }

    @JsonProperty("intent")
    public void setIntent(String intent) {
        this.intent = intent;
    }

    @JsonProperty("shape")
    public int getShape() {
        return shape;
    }

    @JsonProperty("shape")
    public void setShape(int shape) {
        this.shape = shape;
    }

    @JsonProperty("width")
    public int getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        this.width = width;
    }

    @JsonProperty("height")
    public int getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        this.height = height;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        // The labels use m prefixed names, and uccwHotspotType appears as mInternalHotspotType.
        // The parent's toString is appended.
        return "HotspotProperties{" +
                "mWidth=" + width +
                ", mHeight=" + height +
                ", mType=" + type +
                ", mInternalHotspotType=" + uccwHotspotType +
                ", mIntent='" + intent + '\'' +
                ", mShape=" + shape +
                ", mLabel='" + label + '\'' +
                "} " + super.toString();
    }

    public interface Type {
        /**
         * NONE is -1, so it stays apart from the 0 based types. type stores these values raw.
         */
        int APP = 0, UCCW = 1, SHORTCUT = 2, NONE = -1;
    }

    public interface UccwType {
        /**
         * Values which can take {@link UccwType}
         */
        int LAUNCH_ALARM = 0, UPDATE_WEATHER = 1, TOGGLE_HOTSPOTS = 2, PHONE_DIALER = 3,
                ADD_CALENDAR_EVENT = 4;
    }

    public interface Shape {
        int SHAPE_RECT = 0, SHAPE_OVAL = 1;
    }
}

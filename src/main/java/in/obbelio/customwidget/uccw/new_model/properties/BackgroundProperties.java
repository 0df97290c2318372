package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of a BackgroundObject
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * profile. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class BackgroundProperties extends UccwObjectProperties {
    public static final int COLOR_MODE = 0;
    public static final int IMAGE_MODE = 1;

    /**
     * We have defined the mode to be drawn on background canvas,
     * <p/>
     * We have 2 modes:
     * <p/>
     * 1. 0 - Fill the color
     * 2. 1 - Fill the bitmap
     */
    private int mode;

    /**
     * Indicates whether the background fill should be made on the homescreen widget also
     */
    private boolean fillHomescreenWidget;

    /**
     * Stores the background color or background path in string format.
     * <p/>
     * If color, it is just a string representation of an Integer.
     * If bitmap, it may be a path to the bitmap file.
     */
    private String background;

    /**
     * Indicates scale type to be used for image, this property will be used only
     * if {@link BackgroundProperties#mode} is IMAGE_MODE.
     * <p/>
     * Available values defined in {@link ImageScaleType}
     */
    private int imageScaleType;

    {
        // An instance initializer runs before the constructor body, so these defaults hold for
        // every construction, including Jackson's no-arg one before JSON values are applied.
        fillHomescreenWidget = true;
        mode = COLOR_MODE;
        // In COLOR_MODE the color is kept as a decimal int string. The alpha byte makes it
        // negative: 0xFFECF0F1 becomes "-1249039".
        background = String.valueOf(Color.parseColor("#ecf0f1"));
        imageScaleType = ImageScaleType.CENTER_CROP;
    }

    public BackgroundProperties() {
        // This runs after the initializer and the parent constructor, so each new background
        // starts at drawing order -1, against the hotspots' 9999.
        setDrawingOrder(-1);
    }

    @JsonProperty("image_scale_type")
    public int getImageScaleType() {
        return imageScaleType;
    }

    @JsonProperty("image_scale_type")
    public void setImageScaleType(int imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    @JsonProperty("fill_homescreen_widget")
    public boolean isFillHomescreenWidget() {
        return fillHomescreenWidget;
    }

    /**
     * The setter name differs from the getter's, so the shared JsonProperty is what binds both to
     * fill_homescreen_widget.
     */
    @JsonProperty("fill_homescreen_widget")
    public void setIsFillHomescreenWidget(boolean fillHomescreenWidget) {
        this.fillHomescreenWidget = fillHomescreenWidget;
    }

    @JsonProperty("mode")
    public int getMode() {
        return mode;
    }

    @JsonProperty("mode")
    public void setMode(int mode) {
        this.mode = mode;
    }

    @JsonProperty("background")
    public String getBackground() {
        return background;
    }

    @JsonProperty("background")
    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Plain int constants, stored under image_scale_type.
     */
    public interface ImageScaleType {
        int CENTER_CROP = 0;
        int CENTER_INSIDE = 1;
        int FILL = 2;
    }
}

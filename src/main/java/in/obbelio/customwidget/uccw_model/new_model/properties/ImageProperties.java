/*
 * Holds the serialized settings of an image object: a scale, a path, a corner style from the
 * CORNER_STYLE constants, an int corner value, and four per-corner booleans. Every field has a
 * Jackson-named getter and setter, and position alignment is enabled.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageProperties extends UccwObjectProperties {

    public static int CORNER_STYLE_NONE = 0;
    public static int CORNER_STYLE_ROUND = 1;
    public static int CORNER_STYLE_CUT = 2;

    /**
     * The scale starts at 1 and the path at null, though ImageDigitsProperties sets the path to an
     * empty string instead.
     */
    private float mScale = 1;
    private String mPath;

    private int mCornerStyle = CORNER_STYLE_NONE;
    private int mCorner = 0;

    /**
     * All four corner flags start true, while the corner style starts at CORNER_STYLE_NONE and the
     * corner value at 0.
     */
    private boolean mTopLeftCorner = true;
    private boolean mTopRightCorner = true;
    private boolean mBottomLeftCorner = true;
    private boolean mBottomRightCorner = true;

    /*
     * Getters and setters
     */

    @JsonProperty("bottom_left_corner")
    public boolean getBottomLeftCorner() {
        return mBottomLeftCorner;
    }

    @JsonProperty("bottom_right_corner")
    public boolean getBottomRightCorner() {
        return mBottomRightCorner;
    }

    @JsonProperty("corner")
    public int getCorner() {
        return mCorner;
    }

    @JsonProperty("corner_style")
    public int getCornerStyle() {
        return mCornerStyle;
    }

    @JsonProperty("path")
    public String getPath() {
        return mPath;
    }

    @JsonProperty("scale")
    public float getScale() {
        return mScale;
    }

    @JsonProperty("top_left_corner")
    public boolean getTopLeftCorner() {
        return mTopLeftCorner;
    }

    @JsonProperty("top_right_corner")
    public boolean getTopRightCorner() {
        return mTopRightCorner;
    }

    @JsonProperty("bottom_left_corner")
    public void setBottomLeftCorner(boolean bottomLeftCorner) {
        mBottomLeftCorner = bottomLeftCorner;
    }

    @JsonProperty("bottom_right_corner")
    public void setBottomRightCorner(boolean bottomRightCorner) {
        mBottomRightCorner = bottomRightCorner;
    }

    @JsonProperty("corner")
    public void setCorner(int corner) {
        mCorner = corner;
    }

    @JsonProperty("corner_style")
    public void setCornerStyle(int cornerStyle) {
        mCornerStyle = cornerStyle;
    }

    @JsonProperty("path")
    public void setPath(String path) {
        mPath = path;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        mScale = scale;
    }

    @JsonProperty("top_left_corner")
    public void setTopLeftCorner(boolean topLeftCorner) {
        mTopLeftCorner = topLeftCorner;
    }

    @JsonProperty("top_right_corner")
    public void setTopRightCorner(boolean topRightCorner) {
        mTopRightCorner = topRightCorner;
    }

    /**
     * Returns true, so ImageDigitsProperties, which does not override it, also reports alignment
     * as enabled.
     */
    @Override
    public boolean isPositionAlignEnabled() {
        return true;
    }
}

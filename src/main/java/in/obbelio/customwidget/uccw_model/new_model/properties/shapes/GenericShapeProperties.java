/*
 * Sizes a generic shape by width, height, stroke and a hollow flag, plus an integer kind whose
 * named values are OVAL and TRIANGLE. New shapes are 80 by 50 with stroke 5 and are not hollow.
 * Because mType starts at 0, the kind of a new shape equals OVAL until setType changes it.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GenericShapeProperties extends BaseShapeProperties {
    public static final int OVAL = 0;
    public static final int TRIANGLE = 1;
    private int mWidth = 80;
    private int mHeight = 50;
    private int mType;
    private boolean mIsHollow;
    private float mStroke = 5.0f;

    @JsonProperty("height")
    public int getHeight() {
        return mHeight;
    }

    @JsonProperty("stroke")
    public float getStroke() {
        return mStroke;
    }

    @JsonProperty("type")
    public int getType() {
        return mType;
    }

    @JsonProperty("width")
    public int getWidth() {
        return mWidth;
    }

    @JsonProperty("is_hollow")
    public boolean isHollow() {
        return mIsHollow;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        mHeight = height;
    }

    @JsonProperty("is_hollow")
    public void setHollow(boolean hollow) {
        mIsHollow = hollow;
    }

    @JsonProperty("stroke")
    public void setStroke(float stroke) {
        mStroke = stroke;
    }

    @JsonProperty("type")
    public void setType(int type) {
        mType = type;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
    }
}

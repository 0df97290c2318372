/*
 * Describes a polygon by width, number of sides, stroke and a hollow flag, which default to 40, 5
 * sides, 5 and not hollow. Each field maps to a snake_case JSON key through its accessor pair, and
 * position alignment stays enabled.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PolygonProperties extends BaseShapeProperties {

    private int mWidth = 40;
    /**
     * No bound is enforced here, so a side count such as 0 or 2 is stored as given.
     */
    private int mNoOfSides = 5;
    private boolean mIsHollow;
    private float mStroke = 5.0f;

    @JsonProperty("no_of_sides")
    public int getNoOfSides() {
        return mNoOfSides;
    }

    @JsonProperty("stroke")
    public float getStroke() {
        return mStroke;
    }

    @JsonProperty("width")
    public int getWidth() {
        return mWidth;
    }

    @JsonProperty("is_hollow")
    public boolean isHollow() {
        return mIsHollow;
    }

    @JsonProperty("is_hollow")
    public void setHollow(boolean hollow) {
        mIsHollow = hollow;
    }

    @JsonProperty("no_of_sides")
    public void setNoOfSides(int noOfSides) {
        mNoOfSides = noOfSides;
    }

    @JsonProperty("stroke")
    public void setStroke(float stroke) {
        mStroke = stroke;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Reports alignment as enabled, as BaseShapeProperties does, and keeps this flag out of JSON.
     */
    @JsonIgnore
    @Override
    public boolean isPositionAlignEnabled(){
        return true;
    }
}

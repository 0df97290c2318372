/*
 * Adds a width, stroke, hollow flag and side count to the base color and shadow, each under its
 * own JSON key, with the side count stored as "no_of_sides". A new polygon is 40 wide, has a
 * stroke of 5, is not hollow and has 5 sides.
 */
package in.obbelio.customwidget.uccw.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PolygonProperties extends BaseShapeProperties {

    /**
     * There is only one size value and no height, unlike GenericShapeProperties, which keeps both.
     */
    private int width = 40;
    private float stroke = 5;
    private boolean hollow;
    /**
     * setNoOfSides stores any int, including zero or a negative number, without checking it.
     */
    private int noOfSides = 5;

    @JsonProperty("width")
    public int getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        this.width = width;
    }

    @JsonProperty("no_of_sides")
    public int getNoOfSides() {
        return noOfSides;
    }

    @JsonProperty("no_of_sides")
    public void setNoOfSides(int noOfSides) {
        this.noOfSides = noOfSides;
    }

    @JsonProperty("is_hollow")
    public boolean isHollow() {
        return hollow;
    }

    @JsonProperty("is_hollow")
    public void setHollow(boolean hollow) {
        this.hollow = hollow;
    }

    @JsonProperty("stroke")
    public float getStroke() {
        return stroke;
    }

    @JsonProperty("stroke")
    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

}

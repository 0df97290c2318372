/*
 * Adds a width, height, stroke, hollow flag and shape type to the base color and shadow, each
 * under a snake-case JSON key, with hollow stored as "is_hollow". A new instance is 80 wide, 50
 * high, has a stroke of 5, is not hollow and has type 0, which equals OVAL.
 */
package in.obbelio.customwidget.uccw.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GenericShapeProperties extends BaseShapeProperties {
    /**
     * These are the codes for the type field. setType stores any int and does not check it against
     * them.
     */
    public static final int OVAL = 0;
    public static final int TRIANGLE = 1;

    private int width = 80;
    private int height = 50;
    private float stroke = 5;
    private boolean hollow;
    private int type;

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

    @JsonProperty("stroke")
    public float getStroke() {
        return stroke;
    }

    @JsonProperty("stroke")
    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

    @JsonProperty("is_hollow")
    public boolean isHollow() {
        return hollow;
    }

    @JsonProperty("is_hollow")
    public void setHollow(boolean hollow) {
        this.hollow = hollow;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds the settings of a pie-style range object: a stroke width and a style chosen from the four
 * ID constants, defaulting to the solid style.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PieProperties extends RangeObjectProperties {

    public static final int ID_HOLLOW = 0;
    public static final int ID_SOLID = 1;
    public static final int ID_HOLLOW_GRADIENT = 2;
    public static final int ID_SOLID_GRADIENT = 3;
    private float stroke;
    private int style;

    {
        stroke = 40;
        style = ID_SOLID;
    }

    /**
     * Runs after the initializer and replaces the inherited size with a 200 by 200 square.
     */
    public PieProperties() {
        setWidth(200);
        setHeight(200);
    }

    @JsonProperty("stroke")
    public float getStroke() {
        return stroke;
    }

    @JsonProperty("stroke")
    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

    @JsonProperty("style")
    public int getStyle() {
        return style;
    }

    @JsonProperty("style")
    public void setStyle(int style) {
        this.style = style;
    }
}

/*
 * Adds a length and a thickness to the base color and shadow, serialized as "length" and
 * "thickness". A new line is 500 long and 1 thick, and its color is the random one the base
 * constructor picks.
 */
package in.obbelio.customwidget.uccw.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LineProperties extends BaseShapeProperties {

    private int length = 500;

    private int thickness = 1;

    @JsonProperty("length")
    public int getLength() {
        return length;
    }

    @JsonProperty("length")
    public void setLength(int length) {
        this.length = length;
    }

    @JsonProperty("thickness")
    public int getThickness() {
        return thickness;
    }

    @JsonProperty("thickness")
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }
}

/*
 * Holds the color and shadow that every shape's properties share, and Jackson reads and writes
 * them under the keys "color" and "shadow" through the annotated accessors. The no-argument
 * constructor picks a random color from ColorUtils and makes a new Shadow. The two-argument
 * constructor stores the values it is given, so a null shadow stays null.
 */
package in.obbelio.customwidget.uccw.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.util.ColorUtils;

public class BaseShapeProperties extends UccwObjectProperties {

    private int color;
    private Shadow shadow;

    public BaseShapeProperties() {
        color = ColorUtils.getRandom();
        shadow = new Shadow();
    }

    public BaseShapeProperties(int color, Shadow shadow) {
        this.color = color;
        this.shadow = shadow;
    }

    @JsonProperty("color")
    public int getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        this.color = color;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return shadow;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        this.shadow = shadow;
    }
}

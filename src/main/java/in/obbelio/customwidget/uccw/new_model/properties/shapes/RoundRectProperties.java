/*
 * Extends the generic shape's width, height, stroke, hollow flag and type with a roundness,
 * serialized as "roundness", which is 0 until it is set.
 */
package in.obbelio.customwidget.uccw.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RoundRectProperties extends GenericShapeProperties {

    private float roundness;

    @JsonProperty("roundness")
    public float getRoundness() {
        return roundness;
    }

    @JsonProperty("roundness")
    public void setRoundness(float roundness) {
        this.roundness = roundness;
    }
}

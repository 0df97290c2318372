/*
 * Adds a float roundness, defaulting to 0, to the generic shape's width, height, stroke and hollow
 * settings, stored under the JSON key roundness.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RoundRectProperties extends GenericShapeProperties {

    private float mRoundness;

    @JsonProperty("roundness")
    public float getRoundness() {
        return mRoundness;
    }

    @JsonProperty("roundness")
    public void setRoundness(float roundness) {
        mRoundness = roundness;
    }
}

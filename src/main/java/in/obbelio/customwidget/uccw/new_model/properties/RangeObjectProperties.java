/*
 * Abstract base for range-driven objects: it holds a value provider code, a size, a shadow, a
 * Range and an ordered list of colour divisions, all read and written by Jackson under the keys
 * named on each accessor. Jackson builds the object with the no-argument constructor and then
 * calls the setters, so any key missing from the JSON keeps the default set here.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.util.MathUtils.Range;

import java.util.ArrayList;
import java.util.List;

public abstract class RangeObjectProperties extends UccwObjectProperties {

    private int mValueProvider;
    /**
     * Both start at 0 because the constructor never sets them.
     */
    private int width, height;
    private Shadow shadow;
    private Range mRange;
    private List<Division> divisions;
    public RangeObjectProperties() {
        mValueProvider = 22;
        shadow = new Shadow();
        mRange = new Range();
        divisions = new ArrayList<>();
        // Four default divisions whose first arguments are 0, 5, 15 and 50, each paired with a
        // colour that Color.parseColor turns from a #RRGGBB string into an opaque ARGB int.
        divisions.add(new Division(0, Color.parseColor("#c0392b")));
        divisions.add(new Division(5, Color.parseColor("#d35400")));
        divisions.add(new Division(15, Color.parseColor("#f1c40f")));
        divisions.add(new Division(50, Color.parseColor("#2ecc71")));
    }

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

    @JsonProperty("divisions")
    public List<Division> getDivisions() {
        return divisions;
    }

    @JsonProperty("divisions")
    public void setDivisions(List<Division> divisions) {
        this.divisions = divisions;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return shadow;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        this.shadow = shadow;
    }

    @JsonProperty("value_provider")
    public int getValueProvider() {
        return mValueProvider;
    }

    @JsonProperty("value_provider")
    public void setValueProvider(int valueProvider) {
        mValueProvider = valueProvider;
    }

    @JsonProperty("range")
    public void setRange(Range range) {
        mRange = range;
    }

    @JsonProperty("range")
    public Range getRange() {
        return mRange;
    }
}

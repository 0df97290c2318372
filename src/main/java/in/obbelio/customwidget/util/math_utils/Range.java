/*
 * Holds a mutable integer min/max pair that Jackson reads from and writes to the JSON keys "min"
 * and "max".
 */
package in.obbelio.customwidget.util.math_utils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

public class Range implements ProguardObfuscationSafe {
    /**
     * The defaults of 0 and 100 last only through the no-arg constructor. A JSON object without
     * "min" or "max" leaves that bound at its default.
     */
    private int mMin = 0;
    private int mMax = 100;

    /**
     * The bounds are stored as given and are not reordered. MathUtils.mapValue uses them in that
     * order.
     */
    public Range(int min, int max) {
        mMin = min;
        mMax = max;
    }

    public Range() {
    }

    @JsonProperty("max")
    public int getMax() {
        return mMax;
    }

    @JsonProperty("min")
    public int getMin() {
        return mMin;
    }

    @JsonProperty("max")
    public void setMax(int max) {
        mMax = max;
    }

    @JsonProperty("min")
    public void setMin(int min) {
        mMin = min;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as Range{0, 100}.
        return "Range{" +
                mMin +
                ", " + mMax +
                '}';
    }
}

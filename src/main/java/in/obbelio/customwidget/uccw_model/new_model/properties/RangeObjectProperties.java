/*
 * Holds the serializable settings of a range-based widget object: a value provider number, its
 * min/max range, a list of divisions, a shadow and a size. Jackson maps each JSON key to a
 * getter/setter pair. The range setter and the value provider setter share a one-shot flag, so the
 * order of those two calls decides whether the provider's default range overwrites the stored
 * range.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.util.math_utils.Range;

import java.util.ArrayList;
import java.util.List;

public abstract class RangeObjectProperties extends UccwObjectProperties {
    private int mValueProvider;

    private Shadow mShadow = new Shadow();

    private Range mRange = new Range();

    private boolean mRangeSet;

    private List<Division> mDivisions;

    private int mHeight;

    private int mWidth;

    public RangeObjectProperties() {
        // Called while the flag is still false, so every new instance starts with a range of 0 to
        // 100.
        setValueProvider(0);

        // Seeds four entries built from 0, 5, 15 and 50, each paired with its own color;
        // setDivisions replaces the whole list.
        mDivisions = new ArrayList<>();
        mDivisions.add(new Division(0, Color.parseColor("#c0392b")));
        mDivisions.add(new Division(5, Color.parseColor("#d35400")));
        mDivisions.add(new Division(15, Color.parseColor("#f1c40f")));
        mDivisions.add(new Division(50, Color.parseColor("#2ecc71")));
    }

    @JsonProperty("divisions")
    public List<Division> getDivisions() {
        return mDivisions;
    }

    @JsonProperty("divisions")
    public void setDivisions(List<Division> divisions) {
        mDivisions = divisions;
    }

    @JsonProperty("height")
    public int getHeight() {
        return mHeight;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        mHeight = height;
    }

    @JsonProperty("range")
    public Range getRange() {
        return mRange;
    }

    @JsonProperty("range")
    public void setRange(Range range) {
        // Keeps a reference to the given Range, so any later provider defaults are written into
        // that same object.
        mRange = range;
        mRangeSet = true;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return mShadow;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        mShadow = shadow;
    }

    @JsonProperty("value_provider")
    public int getValueProvider() {
        return mValueProvider;
    }

    @JsonProperty("value_provider")
    public void setValueProvider(int valueProvider) {
        mValueProvider = valueProvider;

        // A range set just before the provider (as when loading a saved skin) is kept as is
        if (mRangeSet) {
            // Clearing the flag means only one provider change is skipped: setRange then
            // setValueProvider(1) keeps the range, but a second setValueProvider(1) resets it to 1
            // to 12.
            mRangeSet = false;
            return;
        }

        // Each value provider comes with its own default range
        switch (valueProvider) {
            // Provider numbers outside 0 to 3 match no case and leave the current range untouched.
            case 0:
                mRange.setMax(100);
                mRange.setMin(0);
                break;
            case 1:
                mRange.setMax(12);
                mRange.setMin(1);
                break;
            case 2:
                mRange.setMax(23);
                mRange.setMin(0);
                break;
            case 3:
                mRange.setMax(59);
                mRange.setMin(0);
                break;
        }

    }

    @JsonProperty("width")
    public int getWidth() {
        return mWidth;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
    }
}

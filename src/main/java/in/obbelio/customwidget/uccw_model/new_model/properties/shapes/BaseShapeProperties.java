/*
 * Adds a colour and a shadow to the shared object properties for the shape types, and turns
 * position alignment on for them. The no-argument constructor, which Jackson also uses, picks a
 * random entry of ColorUtils.flatColors and a new Shadow; the two-argument constructor stores both
 * as given.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.util.ColorUtils;

import java.util.Random;

public class BaseShapeProperties extends UccwObjectProperties {

    private int mColor;
    private Shadow mShadow;

    @JsonProperty("color")
    public int getColor() {
        return mColor;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return mShadow;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        mColor = color;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        mShadow = shadow;
    }

    public BaseShapeProperties() {
        // The remainder of a random int lies between -(length - 1) and length - 1, and Math.abs
        // folds it into 0 to length - 1. For example, nextInt -7 with length 5 gives -7 % 5 = -2,
        // so index 2.
        mColor = ColorUtils.flatColors[Math.abs(new Random().nextInt() % ColorUtils.flatColors.length)];

        mShadow = new Shadow();
    }

    public BaseShapeProperties(int color, Shadow shadow) {
        mColor = color;
        mShadow = shadow;
    }

    @Override
    public boolean isPositionAlignEnabled() {
        return true;
    }
}

/*
 * Maps an integer linearly from one Range onto another and rounds the result to the nearest int.
 */
package in.obbelio.customwidget.util.math_utils;

import androidx.annotation.NonNull;

public class MathUtils {
    public static int mapValue(int value, @NonNull Range from, @NonNull Range to) {
        // The two endpoints return the target bounds exactly, so no float rounding error can apply
        // to them.
        if(value == from.getMin()){
            return to.getMin();
        }

        if(value == from.getMax()){
            return to.getMax();
        }

        int valueToAdd = value - from.getMin();
        float fromLength = from.getMax() - from.getMin();
        // For example, 50 in 0..100 mapped to 0..255 gives a ratio of 0.5 and 127.5, which rounds
        // to 128. A value outside the source range extrapolates past the target bounds.
        float thisValueRatio = valueToAdd * 1.0f / fromLength;
        int toLength = to.getMax() - to.getMin();
        double valueAdded = (double) thisValueRatio * toLength;
        return (int) Math.round(to.getMin() + valueAdded);
    }
}

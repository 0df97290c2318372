/*
 * Produces the integers just below and just above a value as concatenated strings. Any number that
 * falls outside wrapRange wraps once to the other end. lengthRange's min and max give how many
 * numbers go on the left and on the right.
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.util.MathUtils.Range;

public class IntegerSeries implements Series {

    private int value;
    private Range wrapRange;
    private Range lengthRange;

    /**
     * If wrapRange is null, no wrapping happens and the numbers may run past any bound.
     */
    public IntegerSeries(int value, Range wrapRange, Range lengthRange) {
        this.value = value;
        this.wrapRange = wrapRange;
        this.lengthRange = lengthRange;
    }

    @NonNull
    @Override
    public String leftSeries() {
        StringBuilder leftSeries = new StringBuilder();
        for (int i = lengthRange.getMin(); i > 0; i--) {
            int x;
            x = value - i;
            boolean isWrapRequired = wrapRange != null
                    && x < wrapRange.getMin();
            if (isWrapRequired) {
                // Adds the size of the inclusive range. With a range of 0..59, a value of 1 and a
                // min of 2, the first step gives −1 + 60 = 59 and the second gives 0, so the
                // result is "590". The wrap is applied only once.
                x += wrapRange.getMax() - wrapRange.getMin() + 1;
            }
            leftSeries.append(x);
        }

        return leftSeries.toString();
    }

    @NonNull
    @Override
    public String rightSeries() {
        StringBuilder rightSeries = new StringBuilder();

        int x;
        for (int i = 0; i < lengthRange.getMax(); i++) {
            x = value + (i + 1);
            boolean isWrapRequired = wrapRange != null
                    && x > wrapRange.getMax();
            if (isWrapRequired) {
                // With a range of 0..59, a value of 58 and a max of 3, the steps give 59, then 60
                // − 60 = 0, then 1, so the result is "5901".
                x -= (wrapRange.getMax() - wrapRange.getMin()) + 1;
            }
            rightSeries.append(x);
        }
        return rightSeries.toString();
    }
}

/*
 * Builds the digit strings of the integers that follow and precede start, joined with no
 * separator. When wrap is set, values are wrapped back into its inclusive bounds. range supplies
 * the step counts: getMax() steps after, getMin() steps before.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.util.math_utils.Range;

public class IntegerSeries implements Series {
    public int start;
    public Range wrap;
    public Range range;

    public IntegerSeries(int start, Range wrap, Range range) {
        this.start = start;
        this.wrap = wrap;
        this.range = range;
    }

    @NonNull
    @Override
    public String forward() {
        StringBuilder forwardSeries = new StringBuilder();
        int i = 0;
        while (i < range.getMax()) {
            // Offsets are 1 through range.getMax(); a value above wrap's max drops by the width
            // max - min + 1, so with wrap 0..59 and start 58, offset 3 gives 61 - 60 = 1.
            int value = start + (++i);
            if (wrap != null) {
                if (value > wrap.getMax()) {
                    value = value - (wrap.getMax() - wrap.getMin()) - 1;
                }
            }
            forwardSeries.append(value);
        }
        return forwardSeries.toString();
    }

    @NonNull
    @Override
    public String backward() {
        StringBuilder backwardSeries = new StringBuilder();
        // Counts down from range.getMin(), so the farthest earlier value is appended first.
        for (int i = range.getMin(); i > 0; i--) {
            int value = start - i;
            if (wrap != null) {
                // The step is the width of the range, max - min + 1. With wrap 0..59 and start
                // 1, offset 3 gives -2 + 60 = 58.
                if (value < wrap.getMin()) {
                    value = value + (wrap.getMax() - wrap.getMin()) + 1;
                }
            }
            backwardSeries.append(value);
        }
        return backwardSeries.toString();
    }
}

/*
 * Builds the strings of calendar values that come just before and just after the current one. It
 * steps a copy of the calendar by one unit of the field that CalendarUtils derives from the
 * format, then formats each copy with that format. The constructor takes the calendar from
 * CalendarUtils and calls refresh() to derive the field. setCalendar replaces the calendar and
 * derives the field again. seriesRange's min is how many earlier values to produce and its max is
 * how many later ones.
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.util.MathUtils.Range;
import in.obbelio.customwidget.util.MyStringUtils;

import java.util.Calendar;

public class CalendarSeries implements Series {
    private int field;
    private Range range;
    /**
     * Holds step counts, not a range of valid values: min is the number of steps back and max the
     * number of steps forward.
     */
    private Range seriesRange;
    private String format;
    private Calendar calendar;
    private Context context;

    public CalendarSeries(Context context, String format, Range range) {
        this.context = context;
        this.format = format;
        this.seriesRange = range;
        calendar = CalendarUtils.getInstance(this.context);
        refresh();
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        refresh();
    }

    private void refresh() {
        field = CalendarUtils.field(format);
        range = CalendarUtils.range(format);
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.series_effects.CalendarSeries.init: Format ")
                .append(format)
                .append(": Field ").append(field).append(", ").append(range);
    }

    @Override
    public String leftSeries() {
        if (MyStringUtils.isEmptyOrContainsOnlySpaces(format)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The loop counts down from the farthest step to 1, so the output runs in time order and
        // ends just before the current value. If the field were days and min were 3, it would hold
        // the values for three, two and one days back.
        for (int i = seriesRange.getMin(); i > 0; i--) {
            // Each step works on its own clone, so the stored calendar never moves, and every
            // offset is measured from the same moment.
            Calendar calendar1 = (Calendar) calendar.clone();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            try {
                // Calendar.add throws IllegalArgumentException for a field it cannot add to. In
                // that case the whole series becomes empty rather than partial.
                calendar1.add(field, -i);
            } catch (IllegalArgumentException e) {
                return "";
            }

            appendElement(stringBuilder, calendar1);
        }
        return stringBuilder.toString();
    }

    @Override
    public String rightSeries() {
        if (MyStringUtils.isEmptyOrContainsOnlySpaces(format)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Steps 1 through max after the current value, in increasing order. A max of 0 gives an
        // empty string.
        for (int i = 0; i < seriesRange.getMax(); i++) {
            Calendar calendar1 = (Calendar) calendar.clone();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            try {
                calendar1.add(field, i + 1);
            } catch (IllegalArgumentException e) {
                return "";
            }

            appendElement(stringBuilder, calendar1);
        }
        return stringBuilder.toString();
    }

    /**
     * Only the stepped field is carried over; every other field comes from the set calendar. The
     * format must accept a Calendar argument.
     */
    private void appendElement(@NonNull StringBuilder stringBuilder, int i) {
        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.set(field, i);
        appendElement(stringBuilder, calendar1);
    }

    private void appendElement(@NonNull StringBuilder stringBuilder, @NonNull Calendar calendar1) {
        // Formats with the context's locale, and every conversion in the format reads this one
        // calendar. No separator goes between elements.
        stringBuilder.append(String.format(CalendarUtils.getLocale(context), format, calendar1));
    }
}

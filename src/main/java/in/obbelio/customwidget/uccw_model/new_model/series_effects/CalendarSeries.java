/*
 * Produces the text a series effect shows beside a date or time field: the values that field takes
 * some steps before and after the moment captured at construction. Each value is formatted with
 * the same Formatter pattern, and the results are joined with no separator. The constructor asks
 * CalendarUtils which Calendar field the pattern shows. forward and backward step that field on
 * fresh copies of the base time, and appendField turns each stepped value back into text. A blank
 * format makes both directions return an empty string.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.util.MyStringUtils;
import in.obbelio.customwidget.util.math_utils.Range;

import java.util.Calendar;

public class CalendarSeries implements Series {
    public Context context;
    public String format;
    public Range range;
    /**
     * Captured once, so every later call counts from construction time, not from the time of the
     * call.
     */
    public Calendar baseCalendar;
    public int field;
    public Range fieldRange;

    public CalendarSeries(Context context, String format, Range range){
        this.context = context;
        this.format = format;
        this.range = range;
        baseCalendar = CalendarUtils.getCalendar(context);
        field = CalendarUtils.getFormatCategory(format);
        fieldRange = CalendarUtils.getRangeForFormat(format);

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.series_effects.CalendarSeries.init: Format " + format + ": Field " + field + ", " + fieldRange);
    }

    @Override
    public String forward() {
        if(MyStringUtils.isBlank(format)){
            return "";
        }
        StringBuilder forwardSeries = new StringBuilder();
        int i = 0;
        // The pre-increment makes the offsets 1 through range.getMax(), nearest value first; a max
        // of 0 or less gives an empty string.
        while (i < range.getMax()) {
            Calendar calendar;
            calendar = Calendar.getInstance();
            // Each step copies the base time afresh, so offsets are measured from the base and
            // never pile up.
            calendar.setTimeInMillis(baseCalendar.getTimeInMillis());
            try {
                calendar.add(field, ++i);
            } catch (IllegalArgumentException e){
                return "";
            }

            appendField(forwardSeries, calendar.get(field));
        }
        return forwardSeries.toString();
    }

    @Override
    public String backward() {
        if(MyStringUtils.isBlank(format)){
            return "";
        }
        StringBuilder backwardSeries = new StringBuilder();

        // Offsets run from range.getMin() down to 1, so the farthest earlier value comes first:
        // with min 2 the order is -2, then -1.
        for (int i = range.getMin(); i > 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseCalendar.getTimeInMillis());
            try {
                calendar.add(field, -i);
            } catch (IllegalArgumentException e){
                return "";
            }
            appendField(backwardSeries, calendar.get(field));
        }
        return backwardSeries.toString();
    }

    public final void appendField(@NonNull StringBuilder backwardSeries, int calendarValue) {
        // Sets only this field on a copy of the base calendar moved to 1 January, so any day or
        // month value fits, then formats that calendar.
        Calendar calendar = (Calendar) baseCalendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(field, calendarValue);
        backwardSeries.append(String.format(CalendarUtils.getLocale(context),
                format, calendar));
    }
}

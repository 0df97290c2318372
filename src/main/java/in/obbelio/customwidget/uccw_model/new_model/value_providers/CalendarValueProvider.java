/*
 * Exposes one java.util.Calendar field of the current time, taken from CalendarUtils, as an
 * integer with a range and a step size.
 */
package in.obbelio.customwidget.uccw_model.new_model.value_providers;

import android.content.Context;

import java.util.Calendar;

import in.obbelio.customwidget.calendar.CalendarUtils;

public class CalendarValueProvider implements ValueProvider {

    public Context context;
    public int field;

    public CalendarValueProvider(Context context, int field) {

        this.context = context;
        this.field = field;
    }

    @Override
    public int getMaximum() {
        switch (field) {
            case Calendar.HOUR:
                return 12;
            case Calendar.HOUR_OF_DAY:
                return 23;
            case Calendar.MINUTE:
                return 59;
            default:
                // Other fields use the maximum for the calendar's current date, so DAY_OF_MONTH
                // gives 28 to 31 depending on the month.
                return CalendarUtils.getCalendar(context).getActualMaximum(field);
        }
    }

    @Override
    public int getMinimum() {
        switch (field) {
            case Calendar.HOUR:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int value() {
        int value = CalendarUtils.getCalendar(context).get(field);
        // Calendar.HOUR runs 0 to 11, so 0 is shown as 12 to fit the 1 to 12 range above; 12:30 pm
        // reads 12.
        if (field == Calendar.HOUR && value == 0) {
            return 12;
        }
        return value;
    }

    @Override
    public int getStep() {
        switch (field) {
            case Calendar.HOUR:
                return 1;
            case Calendar.HOUR_OF_DAY:
                return 2;
            case Calendar.MINUTE:
                return 5;
            default:
                return 10;
        }
    }
}

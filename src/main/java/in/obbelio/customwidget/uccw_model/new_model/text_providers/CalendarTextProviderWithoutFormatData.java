package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;

/**
 * The plain number of one Calendar field of the current time, e.g. Calendar.WEEK_OF_YEAR.
 */
public class CalendarTextProviderWithoutFormatData extends BaseTextProvider {

    public int field;

    public CalendarTextProviderWithoutFormatData(Context context, int field) {
        super(context);
        this.field = field;
    }

    @NonNull
    @Override
    public String getText() {
        return String.valueOf(CalendarUtils.getCalendar(context).get(field));
    }
}

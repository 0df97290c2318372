package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties;
import in.obbelio.customwidget.util.TimeZoneHelper;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Formats the current date or time with one java.util.Formatter date conversion, such as %tY or
 * %tM. The meta JSON may name a time zone; without a valid one the device's zone is used.
 */
public class CalendarTextProvider extends BaseTextProvider {

    public String format;
    public String timeZoneId;

    public CalendarTextProvider(Context context, String format, String jsonMeta) {
        super(context);
        this.format = format;
        if (!TextUtils.isEmpty(jsonMeta)) {
            this.timeZoneId = TimeZoneProperties.getTimeZone(jsonMeta).getTimeZoneId();
        }
    }

    @NonNull
    @Override
    public String getText() {
        Calendar now;
        if (TimeZoneHelper.isValidTimeZone(timeZoneId)) {
            now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), CalendarUtils.getLocale(context));
        } else {
            now = CalendarUtils.getCalendar(context);
        }
        return String.format(CalendarUtils.getLocale(context), format, now);
    }
}

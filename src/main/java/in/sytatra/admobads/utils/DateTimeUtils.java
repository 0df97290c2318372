/*
 * Converts hours, minutes and days to milliseconds and formats timestamps as text.
 */
package in.sytatra.admobads.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static long hourInMillis(int hour) {
        // The product is int arithmetic widened on return, so it stays exact only up to 596 hours.
        return hour * 60 * 60 * 1000;
    }

    public static String humanReadableTime(long time) {
        String dateFormat = "yyyy-MM-dd HH:mm";

        // Fixed pattern and US locale in the default time zone; 0 gives "1970-01-01 00:00" when
        // that zone is UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);

        return simpleDateFormat.format(new Date(time));
    }

    public static String humanReadableTime2(Context activity, long time) {
        // Time of day only, in the device's locale format.
        return DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_SHOW_TIME);
    }

    public static long minuteInMillis(int minute) {
        return minute * 60 * 1000;
    }

    public static long dayInMillis(int days) {
        // DAY_IN_MILLIS is a long, so this multiplies in long; 2 gives 172800000.
        return days * DateUtils.DAY_IN_MILLIS;
    }
}

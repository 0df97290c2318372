/*
 * Formats timestamps as text in a fixed US-locale pattern in the default time zone, and converts
 * minute and day counts to milliseconds.
 */
package in.sytatra.basemodule.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseDateTimeUtils
    {
    public static String humanReadableTime(long timeInMilliSec)
        {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return ft.format(new Date(timeInMilliSec));
        }


    public static long minuteInMillis(int minuteCount)
        {
        return minuteCount * 60 * 1000;
        }

    public static long dayInMillis(int days)
        {
        // A day is minuteInMillis(1440) = 86,400,000 ms, so 5 days gives 432,000,000.
        return minuteInMillis(24 * 60) * days;
        }
    }

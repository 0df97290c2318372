/*
 * Converts minutes to milliseconds and formats epoch times as text in the device's default time
 * zone. Locale.US keeps the digits the same whatever the device language. humanReadableTime and
 * getDateKey only forward to formatDateTime and formatDate.
 */
package in.obbelio.customwidget.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyTimeUtils {

    public static long getMinutesInMillis(int minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }

    /** Local date and time of a time in milliseconds, for logs. */
    public static String formatDateTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    public static String humanReadableTime(long timeMillis) {
        return formatDateTime(timeMillis);
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    /**
     * The local calendar date of a weather-service time stamp, given in seconds since the epoch
     * (the unit OpenWeatherMap's "dt" uses). Entries of the same day give the same key.
     */
    public static String formatDate(long timeSeconds) {
        // Seconds times 1000 gives milliseconds: 86400 becomes 86400000, one day after the epoch,
        // shown in local time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeSeconds * 1000L));
    }

    public static String getDateKey(long timeSeconds) {
        return formatDate(timeSeconds);
    }
}

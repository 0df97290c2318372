/*
 * Checks a time-zone id by exact, case-sensitive match against the system's available ids,
 * fetching the full list on every call.
 */
package in.obbelio.customwidget.util;

import java.util.Arrays;
import java.util.TimeZone;

public class TimeZoneHelper {

    /** A time-zone id that the system knows; null, empty or unknown ids are not valid. */
    public static boolean isValidTimeZone(String timeZoneId) {
        if (timeZoneId == null || timeZoneId.isEmpty()) {
            return false;
        }
        return Arrays.asList(TimeZone.getAvailableIDs()).contains(timeZoneId);
    }
}

/*
 * Maps java.util.Formatter date conversions such as "%tH" to Calendar fields and to value ranges.
 * It also builds the calendar and locale that follow a force-English preference. getCalendar and
 * getLocale both read that preference. formatRange uses both, so its two bounds are built and
 * formatted under the same setting.
 */
package in.obbelio.customwidget.calendar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.util.math_utils.Range;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarUtils {

    /**
     * Returns the Calendar field that a Formatter conversion shows. The match is exact, so null,
     * "%02tH" or "%tH " all give -1; for example, "%tI" gives HOUR and "%tk" gives HOUR_OF_DAY.
     */
    public static int getFormatCategory(@Nullable String format) {
        if (format == null) {
            return -1;
        }
        else if (format.equals("%ta")) {
            return Calendar.DAY_OF_WEEK;
        }
        else if (format.equals("%tA")) {
            return Calendar.DAY_OF_WEEK;
        }
        else if (format.equals("%tb")) {
            return Calendar.MONTH;
        }
        else if (format.equals("%Tb")) {
            return Calendar.MONTH;
        }
        else if (format.equals("%tB")) {
            return Calendar.MONTH;
        }
        else if (format.equals("%td")) {
            return Calendar.DAY_OF_MONTH;
        }
        else if (format.equals("%te")) {
            return Calendar.DAY_OF_MONTH;
        }
        else if (format.equals("%th")) {
            // %th is Formatter's alias for the abbreviated month name, like %tb.
            return Calendar.MONTH;
        }
        else if (format.equals("%tH")) {
            return Calendar.HOUR_OF_DAY;
        }
        else if (format.equals("%tI")) {
            return Calendar.HOUR;
        }
        else if (format.equals("%tj")) {
            return Calendar.DAY_OF_YEAR;
        }
        else if (format.equals("%tk")) {
            return Calendar.HOUR_OF_DAY;
        }
        else if (format.equals("%tl")) {
            return Calendar.HOUR;
        }
        else if (format.equals("%tL")) {
            return Calendar.MILLISECOND;
        }
        else if (format.equals("%tm")) {
            return Calendar.MONTH;
        }
        else if (format.equals("%tM")) {
            return Calendar.MINUTE;
        }
        else if (format.equals("%tp")) {
            // The AM or PM marker maps to AM_PM, whose values are 0 and 1.
            return Calendar.AM_PM;
        }
        else if (format.equals("%Tp")) {
            return Calendar.AM_PM;
        }
        else if (format.equals("%tS")) {
            return Calendar.SECOND;
        }
        else if (format.equals("%ty")) {
            return Calendar.YEAR;
        }
        else if (format.equals("%tY")) {
            return Calendar.YEAR;
        }

        return -1;
    }

    public static Calendar getCalendar(Context context) {
        // The force-English preference is read anew on each call and defaults to false.
        AppPrefs prefs = new AppPrefs(context);
        if (prefs.prefs.getBoolean("prefs_key_force_english", false)) {
            return java.util.Calendar.getInstance(Locale.ENGLISH);
        }
        else {
            return java.util.Calendar.getInstance();
        }
    }

    public static Locale getLocale(Context context) {
        AppPrefs prefs = new AppPrefs(context);
        if (prefs.prefs.getBoolean("prefs_key_force_english", false)) {
            return Locale.US;
        }
        else {
            return Locale.getDefault();
        }
    }

    /**
     * Sets the field to its lowest and then its highest value on a calendar from getCalendar,
     * formats each value with the given expression, and joins the two with a dash.
     */
    public static String formatRange(Context context, int field, @NonNull String formatEcpression) {
        Calendar calendar = getCalendar(context);
        StringBuilder range = new StringBuilder();
        if (field == Calendar.HOUR) {
            //range should start from 1
            //may have non zero min
            calendar.set(field, calendar.getActualMinimum(field) + 1);
            range.append(String.format(getLocale(context), formatEcpression, calendar));
            range.append("-");
            //max is 11
            calendar.set(field, calendar.getActualMaximum(field) + 1);
            range.append(String.format(getLocale(context), formatEcpression, calendar));

        }
        else {
            //min may be non zero
            calendar.set(field, calendar.getActualMinimum(field));
            range.append(String.format(getLocale(context), formatEcpression, calendar));
            range.append("-");

            calendar.set(field, calendar.getActualMaximum(field));
            range.append(String.format(getLocale(context), formatEcpression, calendar));

        }

        return range.toString();
    }

    /**
     * Gives the range of values each conversion can show, numbered as Calendar numbers them. Null
     * gives 0 to 99, and any unmatched text gives 0 to 0.
     */
    @NonNull
    public static Range getRangeForFormat(@Nullable String format) {
        if (format == null) {
            return new Range(0, 99);
        }
        else if (format.equals("%ta")) {
            // Day of week runs 1 to 7, matching Calendar.SUNDAY through SATURDAY.
            return new Range(1, 7);
        }
        else if (format.equals("%tA")) {
            return new Range(1, 7);
        }
        else if (format.equals("%tb")) {
            // Months run 0 to 11 because Calendar numbers January as 0.
            return new Range(0, 11);
        }
        else if (format.equals("%Tb")) {
            return new Range(0, 11);
        }
        else if (format.equals("%tB")) {
            return new Range(0, 11);
        }
        else if (format.equals("%td")) {
            return new Range(1, 31);
        }
        else if (format.equals("%te")) {
            return new Range(1, 31);
        }
        else if (format.equals("%th")) {
            return new Range(0, 11);
        }
        else if (format.equals("%tH")) {
            return new Range(0, 23);
        }
        else if (format.equals("%tI")) {
            // The 12-hour conversions use 0 to 11, the values of Calendar.HOUR, not the 01 to 12
            // that %tI prints.
            return new Range(0, 11);
        }
        else if (format.equals("%tj")) {
            //ToDo: should use calendar
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // The day-of-year bound follows the current year: 1 to 366 in a leap year, otherwise 1
            // to 365.
            return gregorianCalendar.isLeapYear(Calendar.getInstance().get(Calendar.YEAR)) ?
                    new Range(1, 366) :
                    new Range(1, 365);
        }
        else if (format.equals("%tk")) {
            return new Range(0, 23);
        }
        else if (format.equals("%tl")) {
            return new Range(0, 11);
        }
        else if (format.equals("%tL")) {
            return new Range(0, 999);
        }
        else if (format.equals("%tm")) {
            return new Range(0, 11);
        }
        else if (format.equals("%tM")) {
            return new Range(0, 59);
        }
        else if (format.equals("%tp")) {
            return new Range(0, 1);
        }
        else if (format.equals("%Tp")) {
            return new Range(0, 1);
        }
        else if (format.equals("%tS")) {
            return new Range(0, 59);
        }
        else if (format.equals("%ty")) {
            return new Range(0, 500);
        }
        else if (format.equals("%tY")) {
            return new Range(0, 500);
        }

        return new Range(0, 0);

    }
}

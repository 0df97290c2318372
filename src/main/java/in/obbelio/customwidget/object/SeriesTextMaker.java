/*
 * Builds the text strings for a calendar series by formatting the current time shifted by small
 * offsets in one Calendar field. Each value comes from getCalendarValue, which reads the current
 * time on every call. The other methods concatenate several such values into earlier-value or
 * later-value strings.
 */
package in.obbelio.customwidget.object;

import java.util.Calendar;
import java.util.Locale;

public class SeriesTextMaker {

    /**
     * The field is shifted by minus leftIterations; the lenient Calendar rolls overflow into the
     * next field, so minute 58 with -3 becomes 01.
     */
    public String getCalendarValue(int field, String format, int leftIterations) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field, (calendar.get(field) - leftIterations));
        return String.format(Locale.getDefault(), format, calendar);
    }

    /**
     * Values are ordered oldest first, ending just before now. Formats 2 and 3 use six values
     * instead of four.
     */
    public String makeRightText(SeriesClockObject object, int calendarItemId, String format) {

        String rightText = new StringBuilder(String.
                valueOf(getCalendarValue(calendarItemId, format, 4))).
                append(getCalendarValue(calendarItemId, format, 3)).
                append(getCalendarValue(calendarItemId, format, 2)).
                append(getCalendarValue(calendarItemId, format, 1)).
                toString();

        //extend right text for formats 2 and 3
        if (object.getFormat().equals("2") || object.getFormat().equals("3")) {
            rightText = new StringBuilder(String.valueOf(getCalendarValue(calendarItemId, format, 6))).
                    append(getCalendarValue(calendarItemId, format, 5)).
                    append(getCalendarValue(calendarItemId, format, 4)).
                    append(getCalendarValue(calendarItemId, format, 3)).
                    append(getCalendarValue(calendarItemId, format, 2)).
                    append(getCalendarValue(calendarItemId, format, 1)).
                    toString();
        }
        return rightText;
    }

    /**
     * The offset 0 gives the current value of the field.
     */
    public String getMainText2(int calendarItemId, String format) {
        return getCalendarValue(calendarItemId, format, 0);
    }

    public String getMainText(int calendarItemId, String format) {
        return getMainText2(calendarItemId, format);
    }

    /**
     * Seven later values in order; at minute 58 the result is 59000102030405.
     */
    public String getLeftText2(int calendarItemId, String format) {
        return new StringBuilder(String.valueOf(getCalendarValue(calendarItemId, format, -1))).
                append(getCalendarValue(calendarItemId, format, -2)).
                append(getCalendarValue(calendarItemId, format, -3)).
                append(getCalendarValue(calendarItemId, format, -4)).
                append(getCalendarValue(calendarItemId, format, -5)).
                append(getCalendarValue(calendarItemId, format, -6)).
                append(getCalendarValue(calendarItemId, format, -7)).
                toString();
    }

    /**
     * Same as getLeftText2, but limited to the next four values.
     */
    public String getLeftText(int calendarItemId, String format) {
        return new StringBuilder(String.valueOf(getCalendarValue(calendarItemId, format, -1))).
                append(getCalendarValue(calendarItemId, format, -2)).
                append(getCalendarValue(calendarItemId, format, -3)).
                append(getCalendarValue(calendarItemId, format, -4)).
                toString();
    }
}

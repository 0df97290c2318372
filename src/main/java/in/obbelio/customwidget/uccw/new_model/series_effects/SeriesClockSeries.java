/*
 * Builds a clock's series: hours before the current time, minutes after it, and am/pm markers.
 * Each one steps a copy of the time by the field that CalendarUtils derives from the hour, minute
 * or am/pm format, then formats the copy with that format. The properties' text, a code from "0"
 * to "5", picks the hour and am/pm formats in refresh(). refresh() runs when the object is built
 * and again after setCalendar. The counts come from the properties on every call, so changes to
 * those counts take effect without calling refresh().
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.util.MathUtils.Range;
import in.obbelio.customwidget.util.MyStringUtils;

import java.util.Calendar;

public class SeriesClockSeries implements Series {

    private Context context;
    private SeriesClockProperties properties;
    private Calendar calendar;

    /**
     * These are the defaults: a zero-padded 12-hour hour, the minute and a lower-case marker. They
     * stay in place when the text matches none of the codes.
     */
    private String hourFormat = "%tI";
    private String minuteFormat = "%tM";
    private String ampmFormat = "%tp";

    private Range hourRange;
    private Range minuteRange;
    private Range ampmRange;

    private int hourField;
    private int minuteField;
    private int ampmField;
    /**
     * Read once in the constructor, so a later change to the properties' text is not seen here.
     */
    private String text;

    public SeriesClockSeries(Context context, @NonNull SeriesClockProperties properties) {
        this.context = context;
        this.properties = properties;
        this.text = properties.getText();
        calendar = CalendarUtils.getInstance(this.context);
        refresh();
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        refresh();
    }

    private void refresh() {

        // The text selects the hour and am/pm formats
        if ("0".equals(text)) {
            // %tI is the zero-padded 12-hour hour (01 to 12) and %tp is the lower-case am/pm
            // marker.
            hourFormat = "%tI";
            ampmFormat = "%tp";
        }
        if ("1".equals(text)) {
            hourFormat = "%tI";
            // %Tp is the upper-case form of %tp.
            ampmFormat = "%Tp";
        }
        if ("4".equals(text)) {
            // Codes 4 and 5 switch to a 24-hour hour, %tH zero-padded and %tk unpadded. They leave
            // ampmFormat at its lower-case default.
            hourFormat = "%tH";
        }
        if ("5".equals(text)) {
            hourFormat = "%tk";
        }
        if ("2".equals(text)) {
            // %tl is the 12-hour hour without padding (1 to 12).
            hourFormat = "%tl";
            ampmFormat = "%tp";
        }
        if ("3".equals(text)) {
            hourFormat = "%tl";
            ampmFormat = "%Tp";
        }

        // Fields and ranges are derived only after the format choice above, so they always match
        // the formats in use.
        hourField = CalendarUtils.field(hourFormat);
        hourRange = CalendarUtils.range(hourFormat);
        minuteField = CalendarUtils.field(minuteFormat);
        minuteRange = CalendarUtils.range(minuteFormat);
        ampmField = CalendarUtils.field(ampmFormat);
        ampmRange = CalendarUtils.range(ampmFormat);
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.series_effects.CalendarSeries.init: mFieldHour ")
                .append(hourField)
                .append(", mRangeHour").append(hourRange)
                .append(": mFieldMinute ").append(minuteField).append(", mRangeMinute")
                .append(minuteRange)
                .append(": mFieldAmpm ").append(ampmField).append(", mRangeAmpm")
                .append(ampmRange);
    }

    @Override
    public String leftSeries() {
        if (MyStringUtils.isEmptyOrContainsOnlySpaces(text)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = properties.getSeriesEffectProperties().
                getLeftSeriesLength(); i > 0; i--) {
            // The step calendar comes from Calendar.getInstance, so it uses the default time zone
            // and locale. Only the instant is taken from the stored calendar.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());

            try {
                // Steps back from the farthest hour to the nearest, so the hours come out in time
                // order. A field that Calendar.add rejects makes the whole series empty.
                calendar1.add(hourField, -i);
            } catch (IllegalArgumentException e) {
                return "";
            }

            stringBuilder.append(getHourElement(calendar1));
        }
        return stringBuilder.toString();
    }

    /**
     * Formats any given calendar with the chosen hour format and the context's locale. The
     * leftSeries loop uses it for each element.
     */
    public String getHourElement(Calendar calendar) {
        return String.format(CalendarUtils.getLocale(context), hourFormat, calendar);
    }

    @Override
    public String rightSeries() {

        if (MyStringUtils.isEmptyOrContainsOnlySpaces(text)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Uses the right-side length for minutes stepped forward. If the minute field is
        // Calendar.MINUTE, a time of 10:58 with a length of 3 gives "59", "00" and "01", joined as
        // "590001".
        for (int i = 0; i < properties.getSeriesEffectProperties()
                .getRightSeriesLength(); i++) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            try {
                calendar1.add(minuteField, i + 1);
            } catch (IllegalArgumentException e) {
                return "";
            }

            stringBuilder.append(getMinuteElement(calendar1));
        }
        return stringBuilder.toString();
    }

    public String getMinuteElement(Calendar calendar) {
        return String.format(CalendarUtils.getLocale(context), minuteFormat, calendar);
    }

    /**
     * @return series in format am, pm
     */
    public String ampmSeries() {
        if (MyStringUtils.isEmptyOrContainsOnlySpaces(text)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Steps forward from one unit after the current time, as many times as the properties'
        // am/pm length says. A length of 0 gives an empty string.
        for (int i = 0; i < properties.getAmpmLength(); i++) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            try {
                calendar1.add(ampmField, i + 1);
            } catch (IllegalArgumentException e) {
                return "";
            }

            stringBuilder.append(getAmpmElement(calendar1));
        }
        return stringBuilder.toString();
    }

    public String getAmpmElement(Calendar calendar) {
        return String.format(CalendarUtils.getLocale(context), ampmFormat, calendar);
    }

    /**
     * These getters return the formats refresh() last chose, so a caller can format matching
     * values by itself.
     */
    public String getHourFormat() {
        return hourFormat;
    }

    public String getMinuteFormat() {
        return minuteFormat;
    }

    public String getAmpmFormat() {
        return ampmFormat;
    }

}

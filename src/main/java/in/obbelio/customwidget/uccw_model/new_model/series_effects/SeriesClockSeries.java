/*
 * Builds clock-style series from one base calendar, each step formatted with a Formatter pattern
 * and all steps joined with no separator. forward gives the following minutes, backward the
 * preceding hours and ampmSeries the following am/pm markers. The constructor uses the properties'
 * text code to choose the hour and am/pm patterns, then asks CalendarUtils which Calendar field
 * each pattern steps. Step counts are read from the properties on every call, not cached. Blank
 * text makes all three series return an empty string.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.util.MyStringUtils;
import in.obbelio.customwidget.util.math_utils.Range;

import java.util.Calendar;

public class SeriesClockSeries implements Series {
    public Context context;
    public SeriesClockProperties properties;
    public Calendar baseCalendar;
    public String text;
    public Range hourRange;
    public int hourField;
    public Range minuteRange;
    public int minuteField;
    public Range ampmRange;
    public int ampmField;
    /**
     * These defaults stand when text matches no code: zero-padded 12-hour hour (%tI) and the
     * locale's lowercase am/pm marker (%tp).
     */
    public String hourPattern = "%tI";
    public String ampmPattern = "%tp";

    public SeriesClockSeries(Context context,
                             @NonNull SeriesClockProperties seriesClockProperties) {
        this.context = context;
        this.properties = seriesClockProperties;

        text = seriesClockProperties.getText();

        Log.d("uccw3.0", "SeriesClockSeries.SeriesClockSeries: format: " + text);

        baseCalendar = CalendarUtils.getCalendar(context);

        // Codes 0 to 3 pick 12-hour hours, zero-padded (0, 1) or not (2, 3), with a lowercase
        // marker (0, 2) or an uppercase %Tp marker (1, 3). Codes 4 and 5 pick 24-hour hours,
        // padded %tH or unpadded %tk, and keep the default marker. The codes are distinct, so at
        // most one block runs.
        if ("0".equals(text)) {
            hourPattern = "%tI";
            ampmPattern = "%tp";
        }
        if ("1".equals(text)) {
            hourPattern = "%tI";
            ampmPattern = "%Tp";
        }
        if ("4".equals(text)) {
            hourPattern = "%tH";
        }
        if ("5".equals(text)) {
            hourPattern = "%tk";
        }
        if ("2".equals(text)) {
            hourPattern = "%tl";
            ampmPattern = "%tp";
        }
        if ("3".equals(text)) {
            hourPattern = "%tl";
            ampmPattern = "%Tp";
        }

        // Fields and ranges are derived only after the patterns are final, so the hour and am/pm
        // fields follow the chosen code.
        hourField = CalendarUtils.getFormatCategory(hourPattern);
        hourRange = CalendarUtils.getRangeForFormat(hourPattern);

        minuteField = CalendarUtils.getFormatCategory("%tM");
        minuteRange = CalendarUtils.getRangeForFormat("%tM");

        ampmField = CalendarUtils.getFormatCategory(ampmPattern);
        ampmRange = CalendarUtils.getRangeForFormat(ampmPattern);

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.series_effects.CalendarSeries.init: mFieldHour " + hourField + ", mRangeHour" + hourRange + ": mFieldMinute " + minuteField + ", mRangeMinute" + minuteRange + ": mFieldAmpm " + ampmField + ", mRangeAmpm" + ampmRange);
    }

    @Override
    public String forward() {
        if (MyStringUtils.isBlank(text)) {
            return "";
        }
        StringBuilder forwardSeries = new StringBuilder();
        int i = 0;
        // The right series length is read from properties on each loop test; offsets run 1 through
        // that length, and each stepped time is shown as its minute.
        while (i < properties.getSeriesEffectProperties().getRightSeriesLength()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseCalendar.getTimeInMillis());
            // Each step copies the base time afresh, so offsets are measured from the base and
            // never pile up.
            try {
                calendar.add(minuteField, ++i);
            } catch (IllegalArgumentException e) {
                return "";
            }

            forwardSeries.append(formatMinute(calendar));
        }
        return forwardSeries.toString();
    }

    @Override
    public String backward() {
        if (MyStringUtils.isBlank(text)) {
            return "";
        }
        StringBuilder backwardSeries = new StringBuilder();
        // Preceding hours use the left series length, counted down so the earliest hour comes
        // first: a length of 2 gives offsets -2, then -1.
        for (int i = properties.getSeriesEffectProperties().getLeftSeriesLength(); i > 0; i--) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseCalendar.getTimeInMillis());
            try {
                calendar.add(hourField, -i);
            } catch (IllegalArgumentException e) {
                return "";
            }
            backwardSeries.append(formatHour(calendar));
        }
        return backwardSeries.toString();
    }

    public String ampmSeries() {
        if (MyStringUtils.isBlank(text)) {
            return "";
        }
        StringBuilder ampmSeries = new StringBuilder();
        int i = 0;
        // Same stepping as forward, with the count taken from the properties' am/pm length and the
        // step from the am/pm field.
        while (i < properties.getAmpmLength()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseCalendar.getTimeInMillis());
            try {
                calendar.add(ampmField, ++i);
            } catch (IllegalArgumentException e) {
                return "";
            }

            ampmSeries.append(formatAmpm(calendar));
        }
        return ampmSeries.toString();
    }

    public String formatAmpm(Calendar calendar) {
        // %Tp yields the same marker as %tp but in upper case, which is how codes 1 and 3 differ
        // from 0 and 2.
        return String.format(CalendarUtils.getLocale(context), ampmPattern, calendar);
    }

    public String formatHour(Calendar calendar) {
        return String.format(CalendarUtils.getLocale(context), hourPattern, calendar);
    }

    /**
     * %tM always gives two digits, 00 to 59.
     */
    public String formatMinute(Calendar calendar) {
        return String.format(CalendarUtils.getLocale(context), "%tM", calendar);
    }
}

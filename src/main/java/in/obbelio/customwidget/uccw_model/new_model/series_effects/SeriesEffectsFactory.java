/*
 * Maps an integer effect code to a Series. Codes 1 to 16 give a CalendarSeries with a fixed
 * Formatter date or time pattern. Every other code gives an IntegerSeries that starts at the
 * number parsed from text and wraps inside the bounds rangeOf returns for that code. The same
 * infiniteRange sets how many steps each series makes on either side.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.util.math_utils.Range;

public class SeriesEffectsFactory {

    @Nullable
    public static Series create(Context context, int effect,
                                String text, Range infiniteRange){
        Series series;
        switch (effect){
            // Codes 1 to 16 map to fixed Formatter conversions: year, month, weekday and day
            // forms, then 24- and 12-hour hours padded (10, 11) or not (12, 13), minutes and the
            // am/pm marker.
            case 1: //tsYear
                series = new CalendarSeries(context, "%tY",
                infiniteRange);
                break;
            case 2: //tsYearTwoDigits
                series = new CalendarSeries(context, "%ty",
                infiniteRange);
                break;
            case 3: //tsFullMonth
                series = new CalendarSeries(context, "%tB",
                infiniteRange);
                break;
            case 4: //tsShortMonth
                series = new CalendarSeries(context, "%tb",
                infiniteRange);
                break;
            case 5: //tsMonth
                series = new CalendarSeries(context, "%tm",
                infiniteRange);
                break;
            case 6: //tsFullDay
                series = new CalendarSeries(context, "%tA",
                infiniteRange);
                break;
            case 7: //tsShortDay
                series = new CalendarSeries(context, "%ta",
                infiniteRange);
                break;
            case 8: //tsDay
                series = new CalendarSeries(context, "%td",
                infiniteRange);
                break;
            case 9: //tsDayNum
                series = new CalendarSeries(context, "%te",
                infiniteRange);
                break;
            case 10: //tsHour24
                series = new CalendarSeries(context, "%tH",
                infiniteRange);
                break;
            case 11: //tsHour12
                series = new CalendarSeries(context, "%tI",
                infiniteRange);
                break;
            case 12: //tsHour24H
                series = new CalendarSeries(context, "%tk",
                infiniteRange);
                break;
            case 13: //tsHour12H
                series = new CalendarSeries(context, "%tl",
                infiniteRange);
                break;
            case 14: //tsMinute
                series = new CalendarSeries(context, "%tM",
                infiniteRange);
                break;
            // Passes a null pattern; CalendarSeries tests the pattern with MyStringUtils.isBlank
            // before any formatting.
            case 15: // no format for this effect
                series = new CalendarSeries(context, null,
                infiniteRange);
                break;
            case 16: //tsAmPm
                series = new CalendarSeries(context, "%tp",
                infiniteRange);
                break;
            // These listed codes build exactly what the default branch builds; the list matches
            // the codes to which rangeOf gives their own bounds.
            case 18:
            case 22:
            case 24:
            case 51:
            case 29:
            case 30:
            case 33:
            case 34:
            case 37:
            case 38:
            case 41:
            case 42:
            case 45:
            case 46:
            case 48:
            case 49:
                // text becomes the start value and rangeOf(effect) the wrap bounds, while
                // infiniteRange still sets the step counts.
                series = new IntegerSeries(integerValue(text), rangeOf(effect),
                 infiniteRange);
                break;
            default:
                series = new IntegerSeries(integerValue(text), rangeOf(effect),
                infiniteRange);
        }
        return series;
    }

    /**
     * Integer.valueOf throws NumberFormatException for null, empty, non-numeric, decimal or
     * out-of-int-range text, and each of these falls back to 0; a leading sign is accepted, so
     * "-5" gives -5.
     */
    private static int integerValue(String text){
        int intValue = 0;
        try {
            intValue = Integer.valueOf(text);
        } catch (NumberFormatException e){
            // not a number: start from 0
        }
        return intValue;
    }


    @NonNull
    public static Range rangeOf(int effect) {
        Range range;
        switch (effect){
            case 18:
                range = new Range(0, 52);
                break;
            case 22:
                range = new Range(0, 100);
                break;
            case 24:
                range = new Range(-200, 200);
                break;
            case 51:
                range = new Range(-9000, 9000);
                break;
            case 29:
            case 30:
            case 33:
            case 34:
            case 37:
            case 38:
            case 41:
            case 42:
            case 45:
            case 46:
                range = new Range(-200, 200);
                break;
            case 48:
            case 49:
                range = new Range(-1000, 1000);
                break;

            // Every code not listed here, including those create sends through its default branch,
            // wraps within -100..100, a width of 201.
            default:
                range = new Range(-100, 100);
        }
        return range;
    }


}

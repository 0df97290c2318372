/*
 * Picks a Series for a text-provider type code. Codes 1 to 16 get a CalendarSeries built on the
 * format that TextProviderFactory gives for that code. Every other code gets an IntegerSeries,
 * which parses the text as its current value and wraps within a range that rangeFor picks for the
 * code. seriesRange is passed through unchanged as the count of elements on each side.
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.util.MathUtils.Range;

public class SeriesEffectsFactory {

    @Nullable
    public static Series get(Context context, int type, String text, Range seriesRange) {
        Series series;
        switch (type) {

            // Calendar based types
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                series = new CalendarSeries(context, TextProviderFactory.getFormat(type), seriesRange);
                break;

            // The listed integer codes and the default branch build the same IntegerSeries. They
            // differ only in the range that rangeFor returns.
            case 18:
            case 22:
            case 24:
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
            case 51:
                try {
                    // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                    // text such as "12a", and the series then starts at 0.
                    series = new IntegerSeries(Integer.valueOf(text), rangeFor(type), seriesRange);
                } catch (NumberFormatException e) {
                    series = new IntegerSeries(0, rangeFor(type), seriesRange);
                }
                break;
            default:
                try {
                    series = new IntegerSeries(Integer.valueOf(text), rangeFor(type), seriesRange);
                } catch (NumberFormatException e) {
                    series = new IntegerSeries(0, rangeFor(type), seriesRange);
                }
                break;
        }

        // Every branch of the switch assigns series, so the shown paths return a value and never
        // null.
        return series;
    }

    @NonNull
    private static Range rangeFor(int type) {
        switch (type) {
            case 18:
                return new Range(0, 52);
            case 22:
                return new Range(0, 100);
            case 24:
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
                return new Range(-200, 200);
            case 48:
            case 49:
                return new Range(-1000, 1000);
            case 51:
                return new Range(-9000, 9000);
            default:
                // Any code not listed above wraps within −100 to 100.
                return new Range(-100, 100);
        }
    }

}

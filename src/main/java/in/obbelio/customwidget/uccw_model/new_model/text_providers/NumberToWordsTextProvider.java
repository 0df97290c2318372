/*
 * Renders one component of the current date or time as English words for widget text. The
 * constructor normalizes the time zone id once through TimeZoneProperties. getText then builds a
 * Calendar in that zone, or takes the context's calendar when the id is not a valid zone. It picks
 * the field chosen by dateField and hands it to the nested converter, which spells the number out
 * recursively.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties;
import in.obbelio.customwidget.util.TimeZoneHelper;

import java.util.Calendar;
import java.util.TimeZone;

public class NumberToWordsTextProvider extends BaseTextProvider
{
    public int dateField;
    public String timeZoneId;

    public NumberToWordsTextProvider(Context context, int dateField, String timeZoneId)
    {
        super(context);
        this.dateField = dateField;
        // An empty or null id leaves timeZoneId null, so getText falls back to the context
        // calendar.
        if (!TextUtils.isEmpty(timeZoneId)) {
            this.timeZoneId = TimeZoneProperties.getTimeZone(timeZoneId).getTimeZoneId();
        }
    }

    @Nullable
    @Override
    public String getText() {

        Calendar now;
        if (TimeZoneHelper.isValidTimeZone(timeZoneId)) {
            now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }
        else {
            now = CalendarUtils.getCalendar(context);
        }
        // Field codes 57, 56, 59 and 58 select year, day of month, minute and hour (Calendar.HOUR)
        // in that order; any other code yields null text.
        switch (dateField)
        {
            case 57:
                return NumberToWordsConverter.toWords(now.get(Calendar.YEAR));
            case 56:
                return NumberToWordsConverter.toWords(now.get(Calendar.DAY_OF_MONTH));
            case 59:
                return NumberToWordsConverter.toWords(now.get(Calendar.MINUTE));
            case 58:
                return NumberToWordsConverter.toWords(now.get(Calendar.HOUR));
            default:
                return null;
        }
    }

    public static class NumberToWordsConverter {

        /**
         * Indexed by the tens digit; entries 0 and 1 stay empty because values below 20 come from
         * numNames instead.
         */
        public static final String tensNames[] = {
                "",
                "",
                "Twenty",
                "Thirty",
                "Forty",
                "Fifty",
                "Sixty",
                "Seventy",
                "Eighty",
                "Ninety"
        };
        public static final String numNames[] = {
                "Zero",
                "One",
                "Two",
                "Three",
                "Four",
                "Five",
                "Six",
                "Seven",
                "Eight",
                "Nine",
                "Ten",
                "Eleven",
                "Twelve",
                "Thirteen",
                "Fourteen",
                "Fifteen",
                "Sixteen",
                "Seventeen",
                "Eighteen",
                "Nineteen"
        };
        /**
         * Splits the number into a leading part and a remainder and spells each through this
         * method. For example, 145 gives numNames[1] "One" + " Hundred" + " and " + toWords(45),
         * and toWords(45) gives tensNames[4] "Forty" + " " + toWords(5) "Five", for "One Hundred
         * and Forty Five".
         */
        public static String toWords(Integer number) {
            String soFar;

            // Values below 20 are spelled directly, and every recursion ends here.
            if (number < 20)
                return numNames[number];
            if (number < 100) {
                soFar = tensNames[number / 10]  + ((number % 10 > 0)? " " + toWords(number % 10) : "");
                return soFar;
            }
            if (number < 1000) {
                // The hundreds digit is below 10 here, so numNames can be indexed directly; " and
                // " is added only for a nonzero remainder, so 300 gives "Three Hundred".
                soFar = numNames[number / 100] + " Hundred" + ((number % 100 > 0)? " and " + toWords(number % 100) : "");
                return soFar;
            }
            // The thousands count can itself exceed 99, so it is spelled by the recursive call
            // rather than a table lookup.
            if (number < 1000000) {
                soFar = toWords(number / 1000) + " Thousand " + ((number % 1000 > 0)? " " + toWords(number % 1000) : "");
                return soFar;
            }
            soFar = toWords(number / 1000000) + " Million " + ((number % 1000000 > 0)? " " + toWords(number % 1000000) : "");
            return soFar;

        }

    }

}

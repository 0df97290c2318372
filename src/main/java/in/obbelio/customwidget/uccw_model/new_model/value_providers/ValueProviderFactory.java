/*
 * Maps a stored integer code to a ValueProvider. Codes 1 to 3 each give a CalendarValueProvider
 * for one Calendar field, and any other code falls to the battery provider, so an unknown code
 * never fails.
 */
package in.obbelio.customwidget.uccw_model.new_model.value_providers;

import android.content.Context;

import java.util.Calendar;

/**
 * Value sources of the range objects (bars, pies, barcodes): 0 battery percent, 1 hour of 12,
 * 2 hour of 24, 3 minute. Other codes give the battery.
 */
public class ValueProviderFactory {

    public static ValueProvider create(Context context, int valueProvider) {
        switch (valueProvider) {
            case 1:
                // Calendar.HOUR is the 12-hour field, counting 0 to 11, so twelve o'clock reads as
                // 0.
                return new CalendarValueProvider(context, Calendar.HOUR);
            case 2:
                // Calendar.HOUR_OF_DAY counts 0 to 23.
                return new CalendarValueProvider(context, Calendar.HOUR_OF_DAY);
            case 3:
                return new CalendarValueProvider(context, Calendar.MINUTE);
            case 0:
            default:
                return new BatteryValueProvider(context);
        }
    }
}

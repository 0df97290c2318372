/*
 * Reports the battery level between fixed bounds of 0 and 100. BatteryUtils reads it again on
 * every call to value(), so nothing is cached here.
 */
package in.obbelio.customwidget.uccw_model.new_model.value_providers;

import android.content.Context;

import in.obbelio.customwidget.data_providers.battery.BatteryUtils;

/**
 * The battery level, 0 to 100 percent.
 */
public class BatteryValueProvider implements ValueProvider {

    public Context context;

    public BatteryValueProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getMaximum() {
        return 100;
    }

    @Override
    public int getMinimum() {
        return 0;
    }

    @Override
    public int value() {
        return BatteryUtils.getBatteryLevel(context);
    }

    @Override
    public int getStep() {
        // With the 0 to 100 range, a step of 10 gives ten equal intervals.
        return 10;
    }
}

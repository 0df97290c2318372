/*
 * Reads the sticky battery-changed broadcast without registering a receiver and turns its level
 * into a percentage.
 */
package in.obbelio.customwidget.data_providers.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

public class BatteryUtils {
    public static int getBatteryLevel(@NonNull Context context) {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Level is scaled by 100 over scale and rounded, e.g. level 37 of scale 50 gives 74.
        return Math.round(100 * level/(float)scale);
    }
}

package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;

/**
 * Whether the battery is charging, discharging, full or not charging, from the last battery
 * broadcast.
 */
public class BatteryStatusTextProvider extends BaseTextProvider {

    public BatteryStatusTextProvider(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getText() {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntent == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return context.getString(R.string.battery_charging);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return context.getString(R.string.battery_discharging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return context.getString(R.string.battery_full);
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return context.getString(R.string.battery_not_charging);
            default:
                return context.getString(R.string.battery_status_unknown);
        }
    }
}

package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.data_providers.battery.BatteryUtils;

/**
 * The battery level in percent, as a number without the sign, e.g. "87".
 */
public class BatteryLevelTextProvider extends BaseTextProvider {

    public BatteryLevelTextProvider(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getText() {
        return String.valueOf(BatteryUtils.getBatteryLevel(context));
    }
}

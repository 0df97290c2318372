/*
 * Reads battery state from the sticky battery-changed broadcast and fetches it afresh for each
 * query.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtils {

	public static int getChargingStatus(Context context) {

		return getBatteryIntent(context).getIntExtra(
				BatteryManager.EXTRA_STATUS,
				BatteryManager.BATTERY_STATUS_UNKNOWN);
	}

	public static boolean isCharging(Context context) {

		int status = getBatteryIntent(context).getIntExtra(
				BatteryManager.EXTRA_STATUS, -1);
		// A full battery counts as charging too; a missing status reads as -1 and gives false.
		return status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
	}

	public static int getChargingPlug(Context context) {
		return getBatteryIntent(context).getIntExtra(
				BatteryManager.EXTRA_PLUGGED, -1);
	}

	public static int getChargingLevel(Context context) {

		Intent batteryIntent = getBatteryIntent(context);

		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// Gives a percentage from level and scale: for example, level 45 of scale 50 gives 90.
		return Math.round(((float) (100 * level)) / scale);
	}

	private static Intent getBatteryIntent( Context context )
	{
		IntentFilter ifilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED );
		// A null receiver registers nothing and just returns the current sticky intent.
		return context.registerReceiver( null, ifilter );
	}
}

/*
 * Refreshes the weather on the IntentService worker thread while holding a partial wake lock. This
 * keeps the CPU awake until MyApplication.updateWeather returns and the lock is released.
 */
package in.obbelio.customwidget;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class WeatherUpdateService extends IntentService{

	public WeatherUpdateService() {
		super("WeatherUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WeatherUpdate");
		wakeLock.acquire();
		MyApplication.updateWeather();
		wakeLock.release();
	}

}

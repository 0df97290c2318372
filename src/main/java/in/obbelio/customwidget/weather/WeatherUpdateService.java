/*
 * Runs a weather update on the IntentService worker thread while holding a partial wake lock,
 * which keeps the CPU on for the network calls. startService starts it only when
 * MyApplication.isWeatherUpdateRequired agrees. The volatile flag makes onHandleIntent skip the
 * work whenever it is already set.
 */
package in.obbelio.customwidget.weather;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;

public class WeatherUpdateService extends IntentService {

    public WeatherUpdateService() {
        super("WeatherUpdateService");
    }

    public static volatile boolean mIsWeatherUpdating = false;

    public static void startService(@NonNull Context context) {
            if (MyApplication.isWeatherUpdateRequired(context)) {
                context.startService(new Intent(context, WeatherUpdateService.class));
            }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!mIsWeatherUpdating) {
            mIsWeatherUpdating = true;
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager
                    .PARTIAL_WAKE_LOCK, "WeatherUpdate");
            // Acquired without a timeout, so the lock is held until the release after
            // updateWeather returns.
            wakeLock.acquire();
            new OWMWeatherInfo(this).updateWeather(MyApplication.getCurrentLocation());
            wakeLock.release();
            mIsWeatherUpdating = false;
        }
    }
}

/*
 * Keeps a single alarm that starts UccwService with type 1 at a given time; every scheduling call
 * replaces any alarm booked before it.
 */
package in.obbelio.customwidget.homescreen_widgets_update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.UccwService;
import in.obbelio.customwidget.util.MyAndroidUtils;

public class UpdateHomescreenWidgetsAlarmUtil {

    /**
     * The component, the type extra and request code 0 are the same on every call. Each call
     * therefore yields a PendingIntent matching the scheduled one, which is what lets cancel find
     * it.
     */
    public static PendingIntent getUpdateAlarmIntent(Context context) {
        Intent updateAlarmIntent =
                new Intent(context, UccwService.class);
        updateAlarmIntent.putExtra("type", 1);

        return PendingIntent.getService(context, 0, updateAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
    }

    public static void scheduleAlarm(@NonNull Context context, long atTimeInMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling first leaves at most one pending update alarm.
        alarmManager.cancel(getUpdateAlarmIntent(context));

        try {
            // RTC alarms do not wake a sleeping device; they fire when it next wakes. Before
            // KitKat the alarm also repeats every 1,800,000 ms (30 minutes). Any exception is only
            // printed and leaves no alarm set.
            if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
                alarmManager.setExact(AlarmManager.RTC, atTimeInMillis,
                        getUpdateAlarmIntent(context));
            } else {
                alarmManager.setRepeating(AlarmManager.RTC, atTimeInMillis,
                        30 * 60 * 1000L,
                        getUpdateAlarmIntent(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scheduleDelayedAlarm(@NonNull Context context, int delayInMillis) {
        Log.d("uccw3.0", "UpdateHomescreenWidgetsAlarmUtil.setDelayedAlarm");
        // Example: a delay of 5000 books the alarm five seconds from now. The int parameter limits
        // the delay to about 24.8 days.
        long alarmIntentTriggerTime = System.currentTimeMillis() + delayInMillis;
        scheduleAlarm(context, alarmIntentTriggerTime);
    }

}

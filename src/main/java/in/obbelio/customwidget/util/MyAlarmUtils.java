/*
 * Schedules the broadcast that refreshes home-screen widgets, using AlarmManager with wall-clock
 * RTC alarms. Every method targets the PendingIntent from getUpdateWidgetPendingIntent, so an
 * alarm set by one method can be cancelled or replaced by another. The set and sync methods create
 * a 60-second repeating alarm, and do nothing when MyApplication.shouldUpdateHomescreenWidget() is
 * false. The defer method swaps the repeating alarm for a single one five minutes later, and the
 * stop method removes it.
 */
package in.obbelio.customwidget.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;

import java.util.Calendar;

public class MyAlarmUtils {

    /**
     * startTimeDelay is in milliseconds and is added to the current time. setRepeating replaces
     * any alarm already set for the same PendingIntent, so repeated calls do not stack.
     */
    public static void setRepeatingAlarmForUpdatingWidgetsOnHomescreen(@NonNull Context context,
                                                                       int startTimeDelay) {

        if (!MyApplication.shouldUpdateHomescreenWidget()) return;

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        //every 60 seconds
        long updatePeriod = 60000L;

        long currentTime = System.currentTimeMillis();

        am.setRepeating(AlarmManager.RTC,
                currentTime + startTimeDelay, updatePeriod,
                getUpdateWidgetPendingIntent(context));
    }

    public static void deferRepeatingAlarmForWidgetUpdate(@NonNull Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        PendingIntent sender = getUpdateWidgetPendingIntent(context);

        // Cancelling first stops the per-minute repetition. After the one-shot alarm below fires,
        // nothing repeats until a set or sync method schedules the alarm again.
        am.cancel(sender);

        // single update 5 minutes from now
        am.set(AlarmManager.RTC,
                System.currentTimeMillis() + MyTimeUtils.getMinutesInMillis(5),
                sender);
    }

    public static void stopRepeatingAlarmForWidgetUpdate(@NonNull Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(getUpdateWidgetPendingIntent(context));
    }

    /**
     * The first trigger lands on the next whole minute. For example, at 10:15:42 clearing the
     * seconds gives 10:15:00, and adding a minute gives 10:16:00. The milliseconds field is left
     * as it was, so the trigger falls within the first second of that minute.
     */
    public static void syncRepeatingAlarmForHomescreenWidgetUpdate(@NonNull Context context) {

        if (!MyApplication.shouldUpdateHomescreenWidget()) return;

        // The time When the alarm is triggered
        Calendar triggerTime = Calendar.getInstance();
        // Get current time (and date)
        triggerTime.setTimeInMillis(System.currentTimeMillis());
        // Clear the seconds field
        triggerTime.clear(Calendar.SECOND);
        // Add one minute to trigger next minute
        triggerTime.add(Calendar.MINUTE, 1);
        // Trigger at zero (0) seconds
        triggerTime.set(Calendar.SECOND, 0);

        // Alarm Manager
        AlarmManager am =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancel any existing alarm
        am.cancel(getUpdateWidgetPendingIntent(context));

        // Set alarm to trigger repetitive alarm for each minute
        am.setRepeating(AlarmManager.RTC,
                triggerTime.getTimeInMillis(),
                60000L,
                getUpdateWidgetPendingIntent(context));
    }

    /**
     * Every call builds an equal intent with request code 0, so the same PendingIntent is returned
     * each time, with FLAG_UPDATE_CURRENT refreshing its extras. This is what lets cancel in one
     * method remove an alarm set by another.
     */
    private static PendingIntent getUpdateWidgetPendingIntent(Context context) {
        Intent intent = new Intent("in.obbelio.customwidget.UPDATE_WIDGET_INTENT");
        intent.putExtra("app_widget_update_type", 0);

        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

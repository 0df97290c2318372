package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.app.AlarmManager;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

/**
 * The weekday and time of the next alarm clock set on the device; empty when none is set.
 */
public class NextAlarmTimeTextProvider extends BaseTextProvider {

    public NextAlarmTimeTextProvider(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getText() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmManager.AlarmClockInfo nextAlarm = alarmManager == null ? null : alarmManager.getNextAlarmClock();
        if (nextAlarm == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, nextAlarm.getTriggerTime(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
    }
}

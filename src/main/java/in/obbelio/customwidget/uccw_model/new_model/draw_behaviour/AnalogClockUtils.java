/*
 * Converts the current time into hand angles in degrees for analog clock drawing. It uses the
 * given time zone when TimeZoneHelper accepts its id, and the context's calendar otherwise. Both
 * methods subtract 90 because canvas angle 0 points to three o'clock, so 12 o'clock comes out as
 * -90.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.content.Context;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.util.TimeZoneHelper;

import java.util.Calendar;
import java.util.TimeZone;

class AnalogClockUtils {

    /**
     * Six degrees per minute: minute 15 gives 90 - 90 = 0, which points at three o'clock.
     */
    public static int getMinuteAngle(Context context, String timeZoneId) {
        Calendar calendar;
        if (TimeZoneHelper.isValidTimeZone(timeZoneId)) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        } else {
            calendar = CalendarUtils.getCalendar(context);
        }
        return calendar.get(Calendar.MINUTE) * 6 - 90;
    }

    public static int getHandAngle(Context context, int step, int hourStep, String timeZoneId) {
        Calendar calendar;
        if (TimeZoneHelper.isValidTimeZone(timeZoneId)) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        } else {
            calendar = CalendarUtils.getCalendar(context);
        }
        int angle = 0;
        int minute = calendar.get(Calendar.MINUTE);
        // Step 0 moves the hour hand smoothly with the minutes, and step 1 jumps it only on the
        // hour. HourStep 0 is a 12-hour dial and 1 a 24-hour dial. Any other value of either
        // yields only minute / 2.
        switch (step) {
            case 0:
                switch (hourStep) {
                    case 0:
                        // Integer division truncates here: 3:30 gives 3 * 30 + 15 = 105, returned
                        // as 15.
                        angle = calendar.get(Calendar.HOUR) * 30 + minute / 2;
                        break;
                    case 1:
                        // 15 degrees per hour on a 24-hour dial, so 18:20 gives 270 + 5 = 275.
                        angle = calendar.get(Calendar.HOUR_OF_DAY) * 15 + minute / 4;
                        break;
                    default:
                        angle = minute / 2;

                }
                break;
            case 1:
                switch (hourStep) {
                    case 0:
                        angle = calendar.get(Calendar.HOUR) * 30;
                        break;
                    case 1:
                        angle = calendar.get(Calendar.HOUR_OF_DAY) * 15;
                        break;
                    default:
                        angle = minute / 2;

                }
                break;
            default:
                angle = minute / 2;
        }
        return angle - 90;
    }
}

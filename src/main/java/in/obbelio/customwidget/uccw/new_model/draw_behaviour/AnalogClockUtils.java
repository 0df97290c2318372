/*
 * Turns the current time from CalendarUtils into integer hand angles in degrees, with 90
 * subtracted so that 12 o'clock comes out as -90, matching canvas angles that start at 3 o'clock.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.content.Context;

import in.obbelio.customwidget.calendar.CalendarUtils;

import java.util.Calendar;

public class AnalogClockUtils {

    /**
     * stepType 0 moves the hour hand smoothly with minutes and 1 jumps once per hour; hourType 0
     * is a 12-hour dial at 30° per hour and 1 a 24-hour dial at 15°. Example for 3:40 with types 0
     * and 0: 3*30 + 40/2 = 110, minus 90 gives 20. Other type values fall through to minuteAngle -
     * 90.
     */
    public static int getHourAngle(Context context, int stepType, int hourType){
        Calendar calendar = CalendarUtils.getInstance(context);
        int minuteAngle = calendar.get(Calendar.MINUTE) / 2;
        int hourAngle = 0;
        if(stepType == 0){
            if(hourType == 0) {
                hourAngle = calendar.get(Calendar.HOUR) * 30;
                hourAngle= hourAngle + minuteAngle;
                return hourAngle - 90;
            } else if (hourType == 1) {
                hourAngle = calendar.get(Calendar.HOUR_OF_DAY) * 15;
                hourAngle = hourAngle + minuteAngle / 2;
                return hourAngle - 90;
            }
        } else if(stepType == 1){
            if(hourType == 0) {
                hourAngle = calendar.get(Calendar.HOUR) * 30;
                return hourAngle - 90;
            } else if (hourType == 1) {
                hourAngle = calendar.get(Calendar.HOUR_OF_DAY) * 15;
                return hourAngle - 90;
            }
        }
        hourAngle += minuteAngle;
        hourAngle-= 90;
        return hourAngle;
    }

    public static int getMinuteAngle(Context context){
        Calendar calendar = CalendarUtils.getInstance(context);
        // 6° per minute; at 15 minutes this gives 90 - 90 = 0, pointing at 3 o'clock.
        return calendar.get(Calendar.MINUTE) * 6 - 90;

    }



}

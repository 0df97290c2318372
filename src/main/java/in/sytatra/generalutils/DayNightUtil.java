/*
 * Holds a morning time and an evening time and compares times of day by hour and minute alone, so
 * dates, seconds and milliseconds never affect the result.
 */
package in.sytatra.generalutils;

import java.util.Calendar;

public class DayNightUtil {

    /**
     * The caller's Calendar objects are stored by reference, so later changes to them show up
     * here.
     */
    public Calendar mMorning;
    public Calendar mEvening;

    public DayNightUtil(Calendar morning, Calendar evening) {
        mMorning = morning;
        mEvening = evening;
    }

    //Checks if calendar2 is earlier than calendar1, comparing only hour and minute
    public final boolean isEarlier(Calendar calendar1, Calendar calendar2) {
        // True only when calendar2 is strictly earlier, so the same hour and minute give false.
        // 10:30 against 10:15 gives true, and 23:59 against 00:01 also gives true, even when 00:01
        // falls on the next day.
        int hour1 = calendar1.get(Calendar.HOUR_OF_DAY);
        int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
        if (hour2 < hour1) {
            return true;
        } else if (hour1 == hour2) {
            int minute1 = calendar1.get(Calendar.MINUTE);
            int minute2 = calendar2.get(Calendar.MINUTE);
            if (minute2 < minute1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "DayNightUtil{" +
                "mMorning=" + mMorning +
                ", mEvening=" + mEvening +
                '}';
    }
}

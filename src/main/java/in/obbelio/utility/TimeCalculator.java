/*
 * Computes wrapped hour and minute values from a stored hour and minute without changing the
 * stored values. Hours wrap modulo 24 through Math.floorMod, and minutes wrap modulo 60 through
 * normalize. Minute overflow never carries into the hour.
 */
package in.obbelio.utility;

public class TimeCalculator {

    private int hours;
    private int minutes;

    public TimeCalculator(int hours, int minutes){
        this.hours = hours;
        this.minutes = minutes;
    }

    public int addHour(int hourToAdd) {
        // floorMod keeps the result in 0..23; 22 + 5 gives 3.
        return Math.floorMod(this.hours + hourToAdd, 24);
    }

    /**
     * Wraps by 60 for minutes. For example, 58 + 5 gives 3 and 10 - 15 gives 55.
     */
    private static int normalize(int i) {
        if (i >= 60) {
            return i % 60;
        }
        else if (i < 0) {
            return 60 + (i % 60);
        } else {
            return i;
        }
    }


    public int addMinute(int minutesToAdd) {
        return normalize(this.minutes + minutesToAdd);
    }

    public int subtractHour(int hourToSubtract) {
        // Unlike %, floorMod stays non-negative; 2 - 5 gives 21.
        return Math.floorMod(this.hours - hourToSubtract, 24);
    }

    public int subtractMinute(int minutesToSubtract) {
        return normalize(this.minutes - minutesToSubtract);
    }
}

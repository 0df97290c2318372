/*
 * Holds an hour and minute pair parsed from "H:M" text, and turns such text into a Calendar set to
 * that time of day.
 */
package `in`.obbelio.customwidget.util

import java.util.Calendar

data class TimeInHoursMinutes(val hours: Int, val minutes: Int) {

    companion object {
        fun parse(hoursMinutes: String): TimeInHoursMinutes {
            // Needs at least one ':' or the destructuring throws; extra parts are dropped, so
            // "7:30:15" gives 7 and 30, while non-numeric parts make toInt throw.
            val (hour, minute) = hoursMinutes.split(':')
            return TimeInHoursMinutes(hour.toInt(), minute.toInt())
        }

        fun toCalendar(time: String): Calendar {
            val hours = TimeInHoursMinutes.parse(time)
            // Starts from now in the default zone, so the date, seconds and milliseconds stay
            // those of the current moment.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hours.hours)
            calendar.set(Calendar.MINUTE, hours.minutes)
            return calendar
        }
    }
}

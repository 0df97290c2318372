package `in`.sytatra.core_module.ratings_and_share_app

import java.util.Comparator

// this class defines rules for rating and feedback nudging
abstract class UserNudgingRules {

    data class DateAndDaysCriteria(var date: Long, var minDays: Int) {

    }

    class CompareDateAndDaysCriteria {
        // orders criteria by date, latest first
        companion object : Comparator<DateAndDaysCriteria> {
            override fun compare(a: DateAndDaysCriteria, b: DateAndDaysCriteria): Int {
                // A larger date sorts first. For example, dates 200 and 100 give -1, which places
                // 200 ahead.
                return b.date.compareTo(a.date)
            }
        }
    }

}

/*
 * Defines an abstract base with a secondary constructor that takes count and day limits and
 * delegates to the no-argument constructor. It also holds a mutable date and minimum-days pair
 * with value equality, and a comparator that orders such pairs newest date first.
 */
package `in`.sytatra.core_module.ratings_and_share_app

import java.util.Comparator

abstract class RatingsAndSharingAppManager() {

    constructor(
        minAppStartCount: Int,
        minDistinctDaysCount: Int,
        minDismissPostponeNudgeDays: Int,
        minRatingsOrFeedbackGivenNudgeAgainDays: Int,
        minShareAppNudgeAgainDays: Int,
        dismissMaxCount: Int,
    ) : this()

    class DateAndDaysCriteria {
        var date: Long = 0
        var minDays = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateAndDaysCriteria) return false
            return date == other.date && minDays == other.minDays
        }

        // A constant hash keeps equal instances hashing alike even though both compared fields
        // stay mutable.
        override fun hashCode(): Int = 0

        override fun toString(): String = "DateAndDaysCriteria(date=0, minDays=0)"
    }

    class CompareDateAndDaysCriteria {
        companion object : Comparator<DateAndDaysCriteria> {
            override fun compare(a: DateAndDaysCriteria, b: DateAndDaysCriteria): Int {
                // The arguments are swapped, so larger dates sort first: dates 5 and 9 come out as
                // 9, 5. minDays is ignored, so equal dates compare as 0.
                return b.date.compareTo(a.date)
            }
        }
    }
}

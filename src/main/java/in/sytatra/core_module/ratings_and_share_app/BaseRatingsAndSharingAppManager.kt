/*
 * Holds threshold values with defaults that subclasses pass in, plus a pair of date and minimum
 * days and a comparator for sorting such pairs.
 */
package `in`.sytatra.core_module.ratings_and_share_app

abstract class BaseRatingsAndSharingAppManager(
    val minStartCount: Int = 10,
    // default - 3 distinct days/user visits
    val minDistinctDays: Int = 3,
    // default 10
    val maxDismissCount: Int = 10,
    val minDaysBetweenShares: Int = 180,
    val maxFeedbackCount: Int = 7,
    // Max - 3
    val maxRatingsCount: Int = 3
) {

    data class DateAndDaysCriteria(val date: Long, val minDays: Int)

    class CompareDateAndDaysCriteria {
        // Orders criteria by date, newest first
        companion object : Comparator<DateAndDaysCriteria> {
            override fun compare(a: DateAndDaysCriteria, b: DateAndDaysCriteria): Int {
                // Comparing b to a reverses the natural order. With dates 5 and 9, a=5 gives a
                // positive result, so 9 sorts first.
                return b.date.compareTo(a.date)
            }
        }
    }

}

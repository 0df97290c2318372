/*
 * Stores the app's start count, distinct-day count and event timestamps in the default
 * SharedPreferences, so every instance built from the same app reads and writes one shared store.
 * Building an instance counts as an app start. init raises the start count, then updates the
 * distinct-day count and the last-open time, and logs every stored value. The on…Clicked and
 * on…Dismissed methods stamp the current time under their own key, and the getters read values
 * back as 0 when nothing is stored yet. The threshold arguments are only passed on to the base
 * class.
 */
package `in`.sytatra.core_module.ratings_and_share_app

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreDateTimeUtils
import java.util.concurrent.TimeUnit

class SharedPrefsRatingsAndSharingAppManager(
    val context: Context,
    minStartCount: Int = 10,
    minDistinctDays: Int = 3,
    maxDismissCount: Int = 10,
    minDaysBetweenShares: Int = 180,
    maxFeedbackCount: Int = 7,
    maxRatingsCount: Int = 3
) : BaseRatingsAndSharingAppManager(
    minStartCount,
    minDistinctDays,
    maxDismissCount,
    minDaysBetweenShares,
    maxFeedbackCount,
    maxRatingsCount
) {

    /**
     * Preference keys. Changing a value here makes the getters return 0 for data already stored
     * under the old key.
     */
    private val APP_PREF_KEY_APP_START_COUNT = "ppstrtcnt"
    private val APP_PREF_KEY_DISTINCT_COUNT = "dstnctdyscnt"

    private val APP_PREF_KEY_PREV_APP_OPEN_DATE = "pppnlstdy"
    private val APP_PREF_KEY_RATINGS_FEEDBACK_DISMISS_MAX_COUNT = "rtngsfdbkdsmssmxcnt"
    private val APP_PREF_KEY_PREV_FEEDBACK_GIVEN_DATE = "fdbkggvnndggndt"
    private val APP_PREF_KEY_PREV_RATING_GIVEN_DATE = "rtggvnndggndt"

    private val APP_PREF_KEY_PREV_SHARE_DATE = "ppshrddt"
    private val APP_PREF_KEY_PREV_SHARE_REFUSED_DATE = "ppshrrfsdddt"

    private val APP_PREF_LAST_SYSTEM_DISMISS_PROMPT_DATE = "lsydsmsspstpndt"

    /**
     * Runs on each construction, so each new instance adds one start and may add one distinct day.
     */
    init {
        incrementAppOpenStartCount()
    }

    /**
     * Reads the count through startCount and writes it plus one. apply() updates the in-memory
     * store at once, so the log written later already shows the new value.
     */
    private fun incrementAppOpenStartCount() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(
                APP_PREF_KEY_APP_START_COUNT,
                startCount + 1
            ).apply()
        // Runs after the start count is written, so the log line includes this start.
        maintainOrSetPrevAppOpenTime()
    }

    /**
     * Number of recorded starts, 0 before the first write.
     */
    val startCount : Int get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(APP_PREF_KEY_APP_START_COUNT, 0)
    }

    val distinctDayCount : Int get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(APP_PREF_KEY_DISTINCT_COUNT, 0)
    }

    /**
     * Counts a new distinct day when at least 24 full hours lie between now and the stored
     * last-open time. On the first run the stored value is 0, so the gap is huge and the count
     * goes from 0 to 1.
     */
    private fun maintainOrSetPrevAppOpenTime() {
        val currentTimeMillis = System.currentTimeMillis()
        val lastUsedSave = PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_KEY_PREV_APP_OPEN_DATE, 0)
        // toDays truncates, so a 47-hour gap gives 1 and a 23-hour gap gives 0. The stored time is
        // the latest open, not the last counted day, so a day is added only after 24 hours with no
        // open.
        if (TimeUnit.MILLISECONDS.toDays(currentTimeMillis - lastUsedSave) >= 1) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(
                    APP_PREF_KEY_DISTINCT_COUNT,
                    distinctDayCount + 1
                ).apply()
        }
        // Written after the comparison on every call, so the next start measures its gap from this
        // open.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(APP_PREF_KEY_PREV_APP_OPEN_DATE, System.currentTimeMillis()).apply()
        // Logs every stored value for debugging. Events that never happened are passed to
        // formatDateTime as 0.
        Log.d(
            CoreAndroidUtils.getAppName(context),
            "RatingsFeedback - start count: " + startCount
                    + ", distinct days: " + distinctDayCount
                    + ", app open last date: " + CoreDateTimeUtils.formatDateTime(
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong(APP_PREF_KEY_PREV_APP_OPEN_DATE, 0)
            )
                    + ", ratings given last date: " + CoreDateTimeUtils
                .formatDateTime(lastRatingDate)
                    + ", feedback given last date: " + CoreDateTimeUtils
                .formatDateTime(
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .getLong(APP_PREF_KEY_PREV_FEEDBACK_GIVEN_DATE, 0)
                )
                    + ", dismiss count: " + feedbackDismissCount
                    + ", app shared date: " + CoreDateTimeUtils
                .formatDateTime(lastShareDate)
                    + ", app sharing refused date: " + CoreDateTimeUtils
                .formatDateTime(lastShareRefusedDate)
        )
    }

    /**
     * Epoch milliseconds of the last onShareClicked call, 0 if it was never called.
     */
    val lastShareDate : Long get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_KEY_PREV_SHARE_DATE, 0)
    }

    val lastShareRefusedDate : Long get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_KEY_PREV_SHARE_REFUSED_DATE, 0)
    }

    /**
     * Raised by onRateDismissed; 0 until the first dismissal.
     */
    val feedbackDismissCount : Int get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(APP_PREF_KEY_RATINGS_FEEDBACK_DISMISS_MAX_COUNT, 0)
    }

    val lastRatingDate : Long get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_KEY_PREV_RATING_GIVEN_DATE, 0)
    }

    val feedbackGivenDate : Long get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_KEY_PREV_FEEDBACK_GIVEN_DATE, 0)
    }

    /**
     * Reads the time that onRateDismissed writes, 0 if it has never been called.
     */
    val lastSupportPromptDate : Long get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(APP_PREF_LAST_SYSTEM_DISMISS_PROMPT_DATE, 0)
    }

    /**
     * Each event method below overwrites its key with the current time, so only the most recent
     * event is kept.
     */
    fun onShareClicked() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(APP_PREF_KEY_PREV_SHARE_DATE, System.currentTimeMillis()).apply()
    }

    fun onShareDismissed() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(
                APP_PREF_KEY_PREV_SHARE_REFUSED_DATE, System.currentTimeMillis()
            ).apply()
    }

    fun onFeedbackClicked() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(APP_PREF_KEY_PREV_FEEDBACK_GIVEN_DATE, System.currentTimeMillis()).apply()
    }

    fun onRateClicked() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(APP_PREF_KEY_PREV_RATING_GIVEN_DATE, System.currentTimeMillis()).apply()
    }

    // Any last one modified date of the past before the current date
    fun isWithinLastDay(time: Long): Boolean {
        // True only when the time lies strictly inside the past 24 hours (86,400,000 ms). Now
        // minus one hour passes; now minus 25 hours, 0, and any time at or after now fail.
        return time > System.currentTimeMillis() - 24 * 60 * 60 * 1000 && time < System.currentTimeMillis()
    }

    fun onRateDismissed() {
        // Stores the dismissal time and raises the dismiss count in two separate edits.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(APP_PREF_LAST_SYSTEM_DISMISS_PROMPT_DATE, System.currentTimeMillis()).apply()
        // The count is read back through feedbackDismissCount, so a stored 2 becomes 3.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(APP_PREF_KEY_RATINGS_FEEDBACK_DISMISS_MAX_COUNT, feedbackDismissCount + 1)
            .apply()

    }

    companion object {}
}

/*
 * Keeps counters and timestamps about how the user uses the app and answers nudges, stored in the
 * app's default SharedPreferences so they survive restarts. Each property getter reads its own key
 * afresh and yields 0 when that key was never written. Each update or increment method writes
 * through an editor with apply(), which changes the in-memory values at once, so a following read
 * already sees them. Creating an instance counts as one app start: init bumps the start count,
 * then the distinct-day count, then stamps the open date, and logs the result.
 */
package `in`.sytatra.core_module.ratings_and_share_app

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import `in`.sytatra.core_module.CoreAndroidUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// this class stores the user actions data in shared preferences.
class SharedPreferencesUserNudgingRules(val context: Context) : UserNudgingRules() {

    /**
     * Epoch milliseconds of the last app open. Because init overwrites it, after construction it
     * holds this start's time, not the previous one.
     */
    val lastAppOpenDate: Long
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getLong(
                "pppnlstdy",
                0
            )
        }

    val appSharedDate: Long
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getLong(
                "ppshrddt",
                0
            )
        }

    val appSharingRefusedDate: Long
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getLong(
                "ppshrrfsdddt",
                0
            )
        }



    /**
     * Raised by one on each construction and by any other call to incrementStartCount; 0 before
     * the first.
     */
    val startCount: Int
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getInt(
                "ppstrtcnt",
                0
            )
        }

    /**
     * Counts starts that come at least a full 24 hours after the previous open; see
     * incrementDistinctDayCount.
     */
    val distinctDayCount: Int
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getInt(
                "dstnctdyscnt",
                0
            )
        }

    val feedbackGivenDate: Long
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getLong(
                "fdbkggvnndggndt",
                0
            )
        }

    val dismissCount: Int
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getInt(
                "rtngsfdbkdsmssmxcnt",
                0
            )
        }

    val ratingsGivenDate: Long
        get() {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getLong(
                "rtggvnndggndt",
                0
            )
        }

    /**
     * Reads the current count and writes it back plus one; the other increment methods use the
     * same read-then-put pattern.
     */
    fun incrementDismissCount() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putInt(
                "rtngsfdbkdsmssmxcnt",
                dismissCount + 1
            )
            .apply()
    }


    fun incrementDistinctDayCount() {
        // Compares now with the stored open time, so it must run before updateLastAppOpenDate
        // replaces that time. On the very first start the stored time is 0, the difference is
        // huge, and the count goes from 0 to 1.
        val diff = System.currentTimeMillis() - lastAppOpenDate
        // toDays truncates, so this means 24 elapsed hours, not a new calendar day. For example, a
        // last open at 23:00 and this open at 08:00 the next morning gives 9 hours, which is 0
        // days, so there is no increment.
        if (TimeUnit.MILLISECONDS.toDays(diff) >= 1) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPref.edit()
                .putInt(
                    "dstnctdyscnt",
                    distinctDayCount + 1
                )
                .apply()
        }
    }

    fun incrementStartCount() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putInt(
                "ppstrtcnt",
                startCount + 1
            )
            .apply()
    }
    fun updateLastAppOpenDate() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
                "pppnlstdy",
                System.currentTimeMillis()
            ).apply()

    }

    fun updateAppSharedDate() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
                "ppshrddt",
                System.currentTimeMillis()
            ).apply()
    }

    fun updateAppSharingRefusedDate() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
                "ppshrrfsdddt",
                System.currentTimeMillis()
            ).apply()
    }

    fun updateFeedbackGivenDate() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
                "fdbkggvnndggndt",
                System.currentTimeMillis()
            ).apply()
    }

    fun updateRatingsGivenDate() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
                "rtggvnndggndt",
                System.currentTimeMillis()
            ).apply()
    }

    /**
     * Records when a nudge was dismissed under its own key, then raises the dismiss count.
     */
    fun onNudgeDismissed() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putLong(
            "lsydsmsspstpndt",
            System.currentTimeMillis()
        ).apply()
        incrementDismissCount()
    }

    /**
     * Runs on every construction, so a second instance in the same process counts another start.
     * Its distinct-day check then sees less than a day and does not increment.
     */
    init {
        // everytime the class is instantiated, increment app start count
        incrementStartCount()
        incrementDistinctDayCount()
        // also update the last app open date to curr date
        updateLastAppOpenDate()
        // The app name serves as the log tag. Dates never written are 0 and print as the epoch
        // start in the device's time zone, formatted as ddMMyy HH:mm:ss with the US locale.
        val tag = CoreAndroidUtils.getAppName(context)
        Log.d(
            tag, "RatingsFeedback - start count: " + startCount + ", distinct days: "
                    + distinctDayCount + ", " + "app open last date: " + SimpleDateFormat(
                "ddMMyy HH:mm:ss",
                Locale.US
            ).format(
                Date(lastAppOpenDate)
            ) + ", ratings given last date: " + SimpleDateFormat(
                "ddMMyy HH:mm:ss",
                Locale.US
            ).format(
                Date(ratingsGivenDate)
            ) + ", feedback given last date: " + SimpleDateFormat(
                "ddMMyy HH:mm:ss",
                Locale.US
            ).format(
                Date(feedbackGivenDate)
            ) + ", dismiss count: " + dismissCount + ", app shared date: " + SimpleDateFormat(
                "ddMMyy HH:mm:ss",
                Locale.US
            ).format(
                Date(appSharedDate)
            ) + ", app sharing refused date: " + SimpleDateFormat(
                "ddMMyy HH:mm:ss",
                Locale.US
            ).format(
                Date(appSharingRefusedDate)
            )
        )
    }

}

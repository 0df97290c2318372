/*
 * Builds a diagnostic dialog: a text block of stored timestamps, location and weather settings
 * read from preferences, followed by the internal log. Both are set into one TextView of an
 * inflated layout, shown with an OK button that dismisses the dialog.
 */
package `in`.obbelio.customwidget.internal_log

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.util.MyTimeUtils

/**
 * Shows a summary of the app preferences followed by the internal log.
 */
class InternalLogDialog : androidx.fragment.app.DialogFragment() {

    companion object {
        /**
         * Fallback for the interstitial timestamp when its key is absent; the other timestamps
         * pass 0L directly.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Suppresses the lint warning about concatenated text passed to setText below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the layout inflater
        val view = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.dialog_custom_view, null)

        val sb = buildString {
            val appPrefs = AppPrefs(context)

            val timeTxt = MyTimeUtils.formatDateTime(
                    appPrefs.interstitialAdPrefs.getLong("last_interstitial_ad_load_time_key", DEFAULT_VALUE.toLong())
            )
            append("Interstitial time: $timeTxt\n\n")

            val locationUpdateTimeTxt = MyTimeUtils.formatDateTime(
                    appPrefs.locationPrefs.sharedPreferences.getLong("last_location_update_time_key", 0L)
            )

            append("Location update time: $locationUpdateTimeTxt\n")

            // Prints whatever location the application object currently holds, using its string
            // form.
            val lastLatLng = MyApplication.instance.location
            append("lat long: $lastLatLng\n\n")

            val streetAddress = appPrefs.locationPrefs.streetAddress
            append("Street address: $streetAddress\n")

            val locality = appPrefs.locationPrefs.locality
            append("Locality: $locality\n")

            val country = appPrefs.locationPrefs.country
            append("Country: $country\n\n")

            // Converts the stored value to hours by dividing by 3,600,000, so 7,200,000 shows as
            // 2.
            val syncFrequency = (appPrefs.weatherPrefs.syncFrequency / (3600 * 1000)).toString()
            append("Sync frequency in hours: $syncFrequency\n")

            val weatherSyncTimeTxt = MyTimeUtils.formatDateTime(
                    appPrefs.weatherPrefs.sharedPreferences.getLong("last_weather_update_time_key", 0L)
            )

            append("Weather update time: $weatherSyncTimeTxt\n")
        }

        val log = InternalLog.getLog()

        val textView = view.findViewById<TextView>(R.id.textview_message)
        // Three line breaks keep the preference summary visually apart from the log text.
        textView.text = "$sb\n\n\nLog:\n\n$log"

        // Set the inflated layout for the dialog
        return MaterialAlertDialogBuilder(activity!!)
                .setTitle("Internal Log")
                .setView(view)
                .setPositiveButton(R.string.ok, DismissClickListener.instance)
                .create()
    }
}

/*
 * A settings screen built from a preference XML resource that routes taps on known preference keys
 * to in-app navigation, external links, a share sheet, system battery settings or an ad-consent
 * form. Summaries for the about and location entries are filled in when the preferences are
 * created. While the fragment is resumed it listens to the default shared preferences so that
 * location and weather settings take effect at once. It also shows the host toolbar and observes
 * the premium-user flag for as long as the view exists.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.toSpanned
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.ui_new.base_activity.AdsPresenter
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.util.MyIntentUtils

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val viewModel: MainActivityViewModel by activityViewModels()

    /**
     * Each matched key returns true to mark the click as handled. Any other key falls through to
     * the superclass, which still runs a fragment or intent attached to the preference in XML.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        requireContext().logMessage("SettingsFragment: onPreferenceTreeClicked: " + preference.key)

        when (preference.key) {
            "changelog" -> {
                findNavController().navigate(R.id.changeLogFragment)
                return true
            }

            "batteryOptimization" -> {
                // If the device has no screen for this settings action, the exception is only
                // printed. The click is still reported as handled, so nothing else runs.
                try {
                    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            "old_versions" -> {
                MyIntentUtils.openUrl(
                    requireContext(),
                    "https://drive.google.com/drive/u/0/folders/FOLDER_ID?usp=sharing"
                )
                return true
            }

            "privacy_policy" -> {
                val url = "https://privacy-policy.example/"

                MyIntentUtils.openUrl(requireContext(), url)

                return true
            }

            "remove_ads_key" -> {
                findNavController().navigate(R.id.billingFragment)
                return true

            }

            "share_app" -> {
                val context: Context = requireContext()
                try {
                    // The app label comes from the resource id in the application info, so this
                    // relies on that label being a string resource.
                    val appName = context.getString(context.applicationInfo.labelRes)

                    val message: String = (context.getString(R.string.shareMessage)
                            + "\nhttps://play.google.com/store/apps/details?id=com.example.customwidget")

                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    share.putExtra(Intent.EXTRA_SUBJECT, appName)
                    share.putExtra(Intent.EXTRA_TEXT, message)
                    share.type = "text/plain"
                    // The share intent is started directly, with no chooser. When no app accepts
                    // plain text, the catch below shows a short toast instead.
                    context.startActivity(share)

                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "No app found to share content!", Toast.LENGTH_SHORT)
                        .show()
                }
                return true
            }
            "show_ads_settings_key" -> {
                (requireActivity() as AdsPresenter).adsComponent.adMobAds.showConsentForm()
                return true
            }

            "translation" -> {
                MyIntentUtils.openUrl(
                    requireContext(),
                    "https://docs.google.com/spreadsheets/d/SPREADSHEET_ID/edit?usp=sharing"
                )
                return true
            }
            "action_set_widget_sizes_on_homescreen" -> {
                findNavController().navigate(R.id.homescreenSizeFragment)
                return true
            }
        }

        return super.onPreferenceTreeClick(preference)
    }

    companion object {
        const val initialValue = 0
    }

    /**
     * The rootKey argument lets the same XML serve nested preference screens. The location summary
     * is filled right after inflation because the listener is only registered later, in onResume.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_general, rootKey)

        findPreference<Preference>("about")?.let {
            // The formatted about text, containing the app's version name, is copied into a
            // builder and used as the summary.
            val about = SpannableStringBuilder()
            about.append(
                getString(
                    R.string.about_format,
                    CoreAndroidUtils.getVersionName(requireActivity())
                ).toSpanned()
            )
            it.summary = about
        }
        updateLocationSummary()
    }

    /**
     * A fresh AppPrefs is read on each call, so the summary always reflects the stored values. For
     * example, locality "Pune" and country "India" give "Pune, India".
     */
    fun updateLocationSummary() {

        findPreference<Preference>("auto_location_key")?.let {
            val locationPreference = AppPrefs(requireContext()).locationPrefs
            it.summary = "${locationPreference.locality}, ${locationPreference.country}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()
        // The toolbar is shown only when the host is a NewBaseActivity; other hosts are left
        // unchanged.
        if (activity is NewBaseActivity)
            activity.setToolbarVisible(true)


        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. A recreated view then adds a single new observer rather than stacking them.
        viewModel.isPremiumUser.observe(
            viewLifecycleOwner,
            FragmentDataObserver(this, activity)
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume. Changes made while the
        // screen is paused or stopped are not handled, and the listener does not outlive the
        // visible fragment.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)

    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Runs only between onResume and onPause, for changes to the default shared preferences, which
     * is the file the preference screen writes to.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // The key can be null, for example when the preferences are cleared; "auto_location_key"
        // refreshes the summary, a new city or units reset the weather data so the next draw
        // fetches again, and any other key is ignored.
        when (key) {
            "auto_location_key" -> updateLocationSummary()
            "manual_location_key", "weather_units_key" -> AppPrefs(requireContext()).weatherPrefs.reset(0)
        }
    }


}

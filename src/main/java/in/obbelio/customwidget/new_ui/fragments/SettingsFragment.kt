/*
 * Builds the settings screen from R.xml.prefs and fills in two dynamic summaries: the about text
 * with the app version and the stored city and area. While the fragment is resumed it listens to
 * default shared preferences and redraws the location summary when that key changes; the listener
 * is registered in onResume and removed in onPause. Ad-related preferences are shown or hidden
 * from the activity-scoped ad-free status. Clicks are routed by preference key to navigation,
 * external pages, sharing or the ads settings dialog, and unknown keys fall through to the
 * superclass.
 */
package `in`.obbelio.customwidget.new_ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.base_activity.AdsPresenter
import `in`.obbelio.customwidget.new_ui.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.util.MyAndroidUtils
import `in`.obbelio.customwidget.util.MyIntentUtils

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scoped to the hosting activity, so this fragment observes the same ad-free status instance
     * the activity holds.
     */
    private val mainViewModel : MainActivityViewModel by activityViewModels()


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prefs, rootKey)

        // The safe call skips this block if the XML has no "about" key. Legacy-mode HTML parsing
        // turns the formatted string's markup into styled text for the summary.
        findPreference<Preference>("about")?.let { about ->
            about.summary = SpannableStringBuilder().apply {
                val html = HtmlCompat.fromHtml(
                    getString(
                        R.string.about_app_summary,
                        CoreAndroidUtils.getVersionName(requireActivity())
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                append(html)
            }
        }
        updateLocationSummary()
    }

    /**
     * Rebuilt from AppPrefs on every call, so it always shows the stored values; for example city
     * "Pune" and area "Kothrud" give "Pune, Kothrud".
     */
    private fun updateLocationSummary() {
        //auto_location_key
        findPreference<Preference>("auto_location_key")?.let { p ->
                p.summary = AppPrefs(requireContext()).locationPrefs.let { "${it.cityName()}, ${it.areaName()}" }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity()
        (activity as? NewBaseActivity)?.setBackButtonVisible(true)

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed. The
        // preferences exist by now because the superclass runs onCreatePreferences in onCreate.
        // The category follows the observed value, while the single settings entry re-queries the
        // activity's isAdFree().
        mainViewModel.adFreeStatus.observe(viewLifecycleOwner) { adFree ->
            //show/hide ads category and hide other ads related options
            findPreference<Preference>("ads_category")?.let {
                it.isVisible = !adFree
            }

            findPreference<Preference>("show_ads_settings_key")?.let {
                it.isVisible = !(activity as AdsPresenter).isAdFree()
            }

            requireContext().logMessage(
                "SettingsFragment: isEEArea ${(activity as AdsPresenter).isAdFree()}"
            )
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so summary updates only run while the screen is
        // in the foreground.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
    }
    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the location key triggers a redraw; changes to other keys are ignored.
        if(key == "auto_location_key"){
            updateLocationSummary()
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        requireContext().logMessage("SettingsFragment: onPreferenceTreeClicked: ${preference.key}")
        // Each handled key returns true to mark the click as consumed. Any other key goes to the
        // superclass, which handles preferences that declare a fragment or intent.
        return when(preference.key) {
            "old_versions" -> {
                // Opens an external folder page through the shared intent helper.
                MyIntentUtils.openUrl(
                    requireContext(),
                    "https://drive.google.com/drive/u/0/folders/EXAMPLE_FOLDER_ID?usp=sharing"
                )
                true
            }
            "changelog" -> {
                //Changelog
                NavHostFragment.findNavController(this).navigate(R.id.action_open_importantRoadmapFragment)
                true
            }
            "privacy_policy" -> {
                MyIntentUtils.openUrl(
                    requireContext(),
                    "https://widget-maker.example/privacy-policy/"
                )
                true
            }
            "share_app" -> {
                // Shares the store listing link instead of opening it.
                MyAndroidUtils.shareLink(requireContext(), "https://play.google.com/store/apps/details?id=com.example.widgetmaker")
                true
            }
            "translation" -> {
                MyIntentUtils.openUrl(
                    requireContext(),
                    "https://docs.google.com/spreadsheets/d/EXAMPLE_SHEET_ID/edit?usp=sharing"
                )
                true
            }
            "action_set_widget_sizes_on_homescreen" -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_open_widgetSizesFragment)
                true
            }
            "remove_ads_key" -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_open_purchaseFragment)
                true
            }
            "show_ads_settings_key" -> {
                (requireActivity() as AdsPresenter).getAdsComponent().adsSettings.show()
                true
            }
            else -> {
                super.onPreferenceTreeClick(preference)
            }
        }
    }
}

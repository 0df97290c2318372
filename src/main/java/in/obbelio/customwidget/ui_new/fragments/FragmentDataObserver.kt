/*
 * Routes observed values to one of two fragments, chosen by which constructor built the observer.
 * The settings constructor sets kind 0, and a Boolean value together with the activity's ads state
 * decides whether the ads preference is shown. The uzip constructor sets kind 1, and a list of
 * saved uzips is filtered and handed to the fragment's adapter. target and extra are stored as Any
 * and cast back in onChanged, so their real types rest on the kind set with them.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.preference.Preference
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.ui_new.base_activity.AdsPresenter
import `in`.obbelio.customwidget.ui_new.fragments.create_uzip.CreateUzipFragment
import `in`.obbelio.customwidget.ui_new.fragments.create_uzip.SavedUzipsItem
import java.io.File

class FragmentDataObserver : Observer<Any> {

    /**
     * 0 for settings and 1 for uzip; any value other than 0 takes the uzip branch.
     */
    private val kind: Int
    private val target: Any
    private val extra: Any

    constructor(target: SettingsFragment, extra: FragmentActivity) {
        kind = 0
        this.target = target
        this.extra = extra
    }

    constructor(target: CreateUzipFragment, extra: File) {
        kind = 1
        this.target = target
        this.extra = extra
    }

    override fun onChanged(value: Any) {
        when (kind) {

            0 -> {
                val settingsFragment = target as SettingsFragment
                // The later cast of this activity to AdsPresenter throws if the activity does not
                // implement it.
                val activity = extra as FragmentActivity
                val show = value as Boolean

                val showAdsPreference: Preference? =
                    settingsFragment.findPreference("show_ads_settings_key")

                // The argument is true only when ads are not removed and the observed value (premium
                // user) is false.
                showAdsPreference?.setVisible(
                    !(activity as AdsPresenter).isAdsRemoved() && !show
                )

                // The log records the isAdsRemoved result under the label isEEArea.
                settingsFragment.requireContext().logMessage("SettingsFragment: isEEArea ${
                        (activity as AdsPresenter).isAdsRemoved()
                    }"
                )
            }

            else -> {
                val fragment = target as CreateUzipFragment
                val zipFile = extra as File

                // Unchecked cast: items are checked as SavedUzipsItem only when the loop reads
                // them.
                val savedUzips = value as List<SavedUzipsItem>
                fragment.requireContext().logMessage("SavedUzips: $savedUzips")
                val list = mutableListOf<SavedUzipsItem>()
                // Drops every item whose path equals the zip file's path. For example, three saved
                // items with one match give a two-item list.
                for (uzipItem in savedUzips) {
                    if (uzipItem.path != zipFile.toString()) {
                        list.add(uzipItem)
                    }
                }
                fragment.adapter.submitList(list)
            }
        }
    }
}

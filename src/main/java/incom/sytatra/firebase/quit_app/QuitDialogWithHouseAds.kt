/*
 * Shows a quit confirmation dialog that can carry an in-house promotion for other apps. onCreate
 * reads the publisher choice and a randomize flag from the fragment arguments. onCreateDialog then
 * builds the app list for that choice, picks between the list ad and a single rate-this-app panel,
 * and wraps the layout in a Material alert dialog. Clicks on a list ad open the store page and log
 * an analytics event, while the positive button hands quitting to the host activity.
 */
package incom.sytatra.firebase.quit_app

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.squareup.picasso.Picasso

import `in`.sytatra.core_module.AppInfo
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.HouseAdsInfo
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.DialogQuitHouseAdsBinding
import `in`.sytatra.core_module.logi

import java.util.Collections

import kotlin.random.Random

class QuitDialogWithHouseAds : DialogFragment() {

    /**
     * Selects which app list to show: 1 is the first publisher, 2 the second and 3 both merged,
     * and any other value yields no apps. It stays 1 when the fragment has no arguments.
     */
    private var publisherId: Int = 1

    /**
     * When true, the dialog mostly shows the single rate-this-app panel instead of the house ad
     * list.
     */
    private var randomizeAds = false

    companion object

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to Bundle defaults, so arguments without the publisher key give 0
        // and thus an empty app list.
        this.arguments?.let { args->
            this.publisherId = args.getInt("publisherId")
            this.randomizeAds = args.getBoolean("sldshwgmzp")
            requireContext().apply {
                logi("QuitDialogWithHouseAds publisher id ${this@QuitDialogWithHouseAds.publisherId}")
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val allApps: List<AppInfo> = requireContext().let { context->

            if (publisherId == 2) {
                HouseAdsInfo.getAdList(HouseAdsInfo.secondPublisherApps, context)
            } else if (publisherId == 1) {
                HouseAdsInfo.getAdList(HouseAdsInfo.firstPublisherApps, context)
            } else if (publisherId == 3) {
                // Merge the apps of both publishers without duplicates
                val firstApps = HouseAdsInfo.getAdList(HouseAdsInfo.firstPublisherApps, context)
                val secondApps = HouseAdsInfo.getAdList(HouseAdsInfo.secondPublisherApps, context)
                // Set semantics drop any second-publisher entry equal to one already taken from
                // the first list.
                val mergedApps = firstApps.toMutableSet()
                mergedApps.addAll(secondApps)

                mergedApps.toList().toMutableList().apply {
                    Collections.shuffle(this)
                    context.logi("HouseAds all apps: $this")
                }
            } else {
                emptyList()
            }
        }

        allApps.forEach {
            requireContext().logi("QuitDialogWithHouseAds: appInfo: $it")
        }


        // Inflated without a parent because the alert dialog builder attaches the view itself
        // through setView.
        val inflater = layoutInflater.inflate(R.layout.dialog_quit_house_ads, null, false)

        val binding = DialogQuitHouseAdsBinding.bind(inflater)

        // With randomized ads, a house ad is shown only one time in five
        if (allApps.isEmpty()) {
            // With no apps, the randomize flag decides between the rate panel and hiding the whole
            // ad container.
            if (randomizeAds) {
                bindSingleAd(binding)
            } else {
                binding.container.visibility = View.GONE
            }
        } else {
            if (randomizeAds) {
                if (Random.nextInt(5) == 0) {
                    bindAdList(allApps, binding)
                } else {
                    bindSingleAd(binding)
                }
            } else {
                bindAdList(allApps, binding)
            }
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(inflater)
            .setPositiveButton(R.string.quit_app) { _, _ ->
                (requireActivity() as Quitable).quitThisFuckingApp()
            }.setNegativeButton(R.string.cancel) { _, _ ->
                dismiss()
            }.create()
    }

    /**
     * Fills title, description and image from the first app. It is only called with a non-empty
     * list, so first() cannot throw here, and both buttons route to the same click handler.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindAdList(allApps: List<AppInfo>, binding: DialogQuitHouseAdsBinding) {
        // Show the first app of the list
        val randomAd = allApps.first()
        binding.apply {
            title.text = randomAd.app_name
            desc.text = randomAd.app_desc

            Picasso.get().load(randomAd.app_img).into(imageView, null)

            installHouseAd.setOnClickListener {
                logHouseAdClick(randomAd)
            }
            supportButton.setOnClickListener {
                logHouseAdClick(randomAd)
            }
        }

    }

    /**
     * Replaces the ad with a rate-this-app image and hides the title, description and install
     * views. The support button opens this app's own store page.
     */
    private fun bindSingleAd(binding: DialogQuitHouseAdsBinding) {
        binding.apply {
            imageView.load(R.drawable.ic_rate_app)
            supportButton.setOnClickListener {
                CoreAndroidUtils.launchPlayStore(requireContext(), CoreAppInfo.THIS_APP_PKG_NAME)
            }

            title.visibility = View.GONE
            desc.visibility = View.GONE
            installHouseAd.visibility = View.GONE
        }
    }

    /**
     * Opens the store page first, then logs a quit_dialog event with the package as the housead
     * parameter. A null package name throws at the !! only after the store launch.
     */
    private fun logHouseAdClick(randomAd: AppInfo) {
        requireContext().apply {
            CoreAndroidUtils.launchPlayStore(this, randomAd.app_pkg_name)
            Firebase.analytics.logEvent("quit_dialog") {
                param("housead", randomAd.app_pkg_name!!)
            }
        }
    }

}

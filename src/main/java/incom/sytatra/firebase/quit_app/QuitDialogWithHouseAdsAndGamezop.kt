/*
 * Builds a quit dialog that promotes one option: a games logo, a randomly chosen Qureka logo, or
 * the first house ad for a publisher. onCreate reads the publisher id and the two show flags from
 * the fragment arguments, so it must run before onCreateDialog uses them. onCreateDialog puts the
 * enabled options into a pool, shuffles it and fills the layout for whichever lands first. Clicks
 * go to listener classes that receive this fragment and a numeric code, and house-ad listeners
 * also get the AppInfo.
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
import `in`.sytatra.core_module.databinding.DialogQuitHousePromoBinding
import `in`.sytatra.core_module.logMessage

import incom.sytatra.firebase.quit_app.house_ad.HouseAdAndGamesOptions

import kotlin.random.Random

class QuitDialogWithHouseAdsAndGamezop : DialogFragment() {

    /**
     * Stays 1 only when there are no arguments; if arguments exist without "publisherId", getInt
     * yields 0.
     */
    private var publisherId: Int = DEFAULT_PUBLISHER_ID

    private var showGamezop = false

    private var showQureka = false

    /**
     * Random.nextInt(size) throws on an empty list; here it is only used on a fixed three-item
     * list.
     */
    private inline fun <reified T> List<T>.getRandomElement(): T {
        return get(Random.nextInt(size))
    }

    companion object {

        const val DEFAULT_PUBLISHER_ID = 1
    }

    /**
     * Opens the store page for this app's package and logs a "quit_dialog" analytics event with
     * the package as the "housead" parameter.
     */
    fun AppInfo.trackClick() {
        CoreAndroidUtils.openMarketPage(requireContext(), this.pkg)
        Firebase.analytics.logEvent("quit_dialog") {
            param("housead", this@trackClick.pkg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            publisherId = it.getInt("publisherId")
            showGamezop = it.getBoolean("sldshwgmzp")
            showQureka = it.getBoolean("show_qureka")
            requireContext().logMessage("QuitDialogWithHouseAds publisher id $publisherId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val houseAds = HouseAdsInfo.getHouseAds(requireContext(), publisherId)
        val pool = mutableListOf<HouseAdAndGamesOptions>()
        // A house ad is possible only when the publisher has at least one entry.
        val showHouseAd = houseAds.isNotEmpty()

        if (showGamezop) {
            pool.add(HouseAdAndGamesOptions.GAMEZOP)
        }
        if (showQureka) {
            pool.add(HouseAdAndGamesOptions.QUREKA)
        }
        if (showHouseAd) {
            // When other options are enabled, a 1-in-10 roll makes the house ad the only choice;
            // otherwise it joins them. With Gamezop and Qureka both on, the house ad is picked
            // with probability 0.1 + 0.9 × 1/3 = 0.4.
            if (pool.isNotEmpty() && Random.nextInt(10) == 0) {
                pool.clear()
                pool.add(HouseAdAndGamesOptions.HOUSE_AD)
            } else
                pool.add(HouseAdAndGamesOptions.HOUSE_AD)
        }
        val binding = DialogQuitHousePromoBinding.inflate(layoutInflater, null, false)
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
        }.setPositiveButton(R.string.action_quit, QuitDialogHouseAdsDismissListener(this, 0))
            .setNegativeButton(R.string.cancel, QuitDialogHouseAdsDismissListener(this, 1)).create()

        // With every flag off and no house ads, the pool is empty and the dialog shows only the
        // layout's defaults and the two buttons.
        if (pool.isNotEmpty()) {
            pool.shuffle()
            when (pool.first()) {
                HouseAdAndGamesOptions.GAMEZOP -> {
                    binding.logo.load(R.drawable.vectro)
                    binding.clickOverlay.setOnClickListener(HouseAdOpenListener(this, 0))
                    // Only the logo and overlay are used for games, so the title, description and
                    // action button are hidden; code 0 marks Gamezop and code 1 marks Qureka.
                    binding.promotionTitle.visibility = View.GONE
                    binding.descriptionText.visibility = View.GONE
                    binding.actionPromotion.visibility = View.GONE
                }
                HouseAdAndGamesOptions.QUREKA -> {
                    binding.logo.load(
                        listOf(
                            R.drawable.qureka_logo1, R.drawable.qureka_logo2, R.drawable.qureka_logo3
                        ).getRandomElement()
                    )
                    binding.clickOverlay.setOnClickListener(HouseAdOpenListener(this, 1))
                    binding.promotionTitle.visibility = View.GONE
                    binding.descriptionText.visibility = View.GONE
                    binding.actionPromotion.visibility = View.GONE
                }
                HouseAdAndGamesOptions.HOUSE_AD -> {
                    // The promotion header is shown only in this branch.
                    binding.headerPromotion.visibility = View.VISIBLE
                    // The first house ad is always used, not a random one.
                    val appInfo = houseAds.first()
                    binding.promotionTitle.text = appInfo.name
                    binding.descriptionText.text = appInfo.description
                    Picasso.get().load(appInfo.icon).into(binding.logo, null)
                    // The action button and the overlay open the same app and are told apart by
                    // codes 0 and 1.
                    binding.actionPromotion.setOnClickListener(AppInfoOpenListener(this, appInfo, 0))
                    binding.clickOverlay.setOnClickListener(AppInfoOpenListener(this, appInfo, 1))
                }
            }
        }
        return dialog
    }
}

/*
 * Shows a quit confirmation dialog that embeds a native ad held by the host activity. onAttach
 * rejects hosts that do not implement NativeAdKeeper. onCreate reads a banner container id from
 * the arguments. onCreateDialog then inflates the ad layout, binds whichever assets the ad
 * supplies and hides that banner while the native ad is shown. The positive button finishes the
 * activity through DialogClickListener, and the negative button goes to ClickActionListener along
 * with the banner container.
 */
package `in`.sytatra.core_module

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class QuitDialogWithNativeAd: DialogFragment() {

    /**
     * Id of a view in the host activity's layout. It stays 0 unless the arguments supply another
     * value.
     */
    var bannerAdContainerId: Int = DEFAULT_INT

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked at attach time so that the NativeAdKeeper cast in onCreateDialog holds.
        if (context !is NativeAdKeeper) {
            throw RuntimeException("$context" + "Activity must implement QuitDialogWithNativeAd.NativeAdKeeper")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Bundle.getInt returns 0 for a missing key, which equals DEFAULT_INT.
            bannerAdContainerId = getInt("bannerAdContainerId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The lookup may find no view, so the result is nullable; later uses go through safe
        // calls, and a null is passed on to ClickActionListener.
        val bannerContainer = requireActivity().findViewById<View?>(bannerAdContainerId)

        // Inflated without a parent because setView on the builder attaches it. The cast below
        // requires the layout's root to be a LinearLayout.
        val view = layoutInflater.inflate(R.layout.native_ad, null, false)
        val adContainer: FrameLayout = view.findViewById(R.id.ad_container)
        val adView: NativeAdView = view.findViewById(R.id.ad_view)

        val rootLayout = view as LinearLayout


        val nativeAd = (requireActivity() as NativeAdKeeper).nativeAd
        // With no ad, only the ad area is hidden; the buttons still show and the banner is left as
        // it was.
        if (nativeAd == null) {
            adContainer.visibility = View.GONE
        } else {

            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media)
            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline

            adView.mediaView.setMediaContent(nativeAd.mediaContent)

            // These assets aren't guaranteed to be in every ad, so check before displaying them.

            if (adView.bodyView != null) {
                // This rule also applies to price, store, rating and advertiser. If the layout
                // lacks the view, the asset is skipped. If the ad lacks the value, the view
                // becomes INVISIBLE and keeps its space. Otherwise the value is bound and the view
                // is shown.
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
            }

            // Unlike the other assets, this view is asserted non-null, so the inflated layout must
            // contain it.
            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (adView.iconView != null) {
                // A missing icon uses GONE, so the icon takes no space, unlike the other missing
                // assets.
                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
            }

            if (adView.priceView != null) {
                if (nativeAd.price == null) {
                    adView.priceView!!.visibility = View.INVISIBLE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.price
                }
            }

            if (adView.storeView != null) {
                if (nativeAd.store == null) {
                    adView.storeView!!.visibility = View.INVISIBLE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = nativeAd.store
                }
            }

            // The SDK gives the rating as a Double, and it is converted here because RatingBar
            // takes a Float.
            if (adView.starRatingView != null) {
                if (nativeAd.starRating == null) {
                    adView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar)
                        .setRating(nativeAd.starRating!!.toFloat())
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
            }

            if (adView.advertiserView != null) {
                if (nativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = nativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)

            // Get the video controller for the ad. One will always be provided, even if the ad doesn't
            // have a video asset.
            val vc = nativeAd.mediaContent.videoController

            // A controller is always present, so hasVideoContent alone decides whether callbacks
            // are registered. The registered callback does nothing when the video ends.
            if (vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        // Nothing to do when the video ends.
                    }
                }
            } else {
                Log.d(
                    "CoreModule",
                    "NativeAdsAdvanced: Video status: Ad does not contain a video asset."
                )
            }
            // Runs only after an ad is bound. INVISIBLE hides the banner but keeps its layout
            // space.
            bannerContainer?.visibility = View.INVISIBLE


        }

        // The positive listener uses the kind that finishes the host activity.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(rootLayout)
            .setPositiveButton(R.string.quit_dialog_positive_button, DialogClickListener(this))
            .setNegativeButton(R.string.quit_dialog_negative_button, ClickActionListener(bannerContainer, this)).create()
    }

    /**
     * Host activities implement this to supply the loaded ad; null makes the dialog hide the ad
     * area.
     */
    interface NativeAdKeeper {
        val nativeAd: NativeAd?
    }

    companion object {

        const val DEFAULT_INT = 0
    }
}

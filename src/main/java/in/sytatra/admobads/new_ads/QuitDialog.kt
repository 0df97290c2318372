/*
 * Asks the user whether to quit: Yes finishes the host activity and No dismisses the dialog. While
 * it is open, an optional banner view named by id in the arguments is made invisible, and
 * onDismiss makes it visible again. If a boolean resource allows it and an ad unit id was passed,
 * a medium-rectangle AdView is placed in the dialog's container and loaded; otherwise the
 * container is gone. onDestroy destroys that ad view and detaches it. The show overloads pack the
 * ad unit id and banner id into the arguments and show the fragment with DIALOG_TAG.
 */
package `in`.sytatra.admobads.new_ads

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import `in`.sytatra.admobads.R
import `in`.sytatra.admobads.utils.FirebaseModuleUtils

/**
 * A simple dialog box representing a custom View
 */
class QuitDialog : DialogFragment() {
    /**
     * Hidden while the dialog is open and held so onDismiss can restore it.
     */
    private var bannerAdView: View? = null
    /**
     * Kept so onDestroy can destroy the ad and detach it from its container.
     */
    private var houseAdView: AdView? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments the banner is left untouched; an id of -1 from the one-argument show
        // finds no view, so nothing is hidden.
        if (arguments != null) {
            val bannerId = arguments!!.getInt(BANNER_AD_VIEW_ID)
            bannerAdView = activity?.findViewById(bannerId)
            bannerAdView?.visibility = View.INVISIBLE
        }

        val alertDialogBuilder = AlertDialog.Builder(activity!!)

        val inflater =
            activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_quit, null)

        // Yes finishes the activity directly without dismissing the dialog first.
        view.findViewById<Button>(R.id.yes_btn)
            .setOnClickListener { activity!!.finish() }

        view.findViewById<Button>(R.id.no_btn).setOnClickListener { dismiss() }

        //init and add ad
        if (resources.getBoolean(R.bool.canShowHouseAdInQuitDialog)) {
            val houseAdContainer = view.findViewById<FrameLayout>(R.id.houseAdContainer)
            // Null when the one-argument show() was used, which hides the container below.
            val houseAdUnitId = arguments?.getString(HOUSE_AD_UNIT_ID)

            if (houseAdUnitId != null) {
                // The new view is also stored in houseAdView for cleanup in onDestroy.
                val adView = AdView(context).also { houseAdView = it }
                val adSize = AdSize.MEDIUM_RECTANGLE
                adView.adSize = adSize
                adView.adUnitId = houseAdUnitId

                adView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The container is cleared so only this ad view is inside it.
                houseAdContainer.removeAllViews()
                houseAdContainer.addView(adView)
                // Builds the request and loads the ad
                val adRequest = with (AdRequest.Builder()) {
                    addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    addTestDevice(TEST_DEVICE)
                    build()
                }
                adView.loadAd(adRequest)

            } else {
                // GONE rather than INVISIBLE, so the empty container takes no space in the dialog.
                houseAdContainer.visibility = View.GONE
            }

        } else {
            val houseAdContainer = view.findViewById<FrameLayout>(R.id.houseAdContainer)
            houseAdContainer.visibility = View.GONE
        }

        return alertDialogBuilder
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The parent cast requires the ad view to still be attached when the fragment is
        // destroyed.
        if (houseAdView != null) {
            houseAdView!!.destroy()
            val p = houseAdView!!.parent as ViewGroup
            p.removeView(houseAdView)
        }
        houseAdView = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Restored before super.onDismiss, and the reference is dropped so a later dismissal
        // cannot touch the view.
        if(bannerAdView!=null) bannerAdView!!.visibility = View.VISIBLE
        bannerAdView = null
        super.onDismiss(dialog)
    }

    companion object {

        const val BANNER_AD_VIEW_ID = "bnnradvwid"
        const val HOUSE_AD_UNIT_ID = "houseduntid"
        const val DIALOG_TAG = "dialog_quit"

        const val TEST_DEVICE =
            "FFFF9191408FC36E1D31388EE177D43D"

        @JvmStatic
        fun show(activity: AppCompatActivity) {
            // A null ad unit id and banner id -1 mean no banner is hidden and no house ad is
            // loaded.
            show(activity, null, -1)
        }

        @JvmStatic
        fun show(activity: AppCompatActivity, houseAdUnitId: String?, bannerAdViewId: Int) {
            val ft = FirebaseModuleUtils.getFragmentTransaction(activity, DIALOG_TAG)
            val dialogFragment = QuitDialog()
            val args = Bundle()
            args.putString(HOUSE_AD_UNIT_ID, houseAdUnitId)
            args.putInt(BANNER_AD_VIEW_ID, bannerAdViewId)
            dialogFragment.arguments = args
            dialogFragment.show(ft, DIALOG_TAG)
        }
    }
}

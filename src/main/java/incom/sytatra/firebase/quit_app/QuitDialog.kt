/*
 * Shows a quit confirmation dialog that can carry a medium-rectangle banner ad. On creation it
 * hides an activity view whose id comes from the arguments, optionally builds an AdView from an ad
 * unit id in the arguments and loads it into the layout's container, then wires the Quit and
 * Cancel buttons. Cleanup is split across two lifecycle calls: onDismiss shows the hidden view
 * again and drops it, while onDestroy destroys the ad and detaches it.
 */
package incom.sytatra.firebase.quit_app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.sytatra.core_module.DialogClickListener
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.DialogQuitBinding
import `in`.sytatra.core_module.fragments.DismissClickListener

class QuitDialog : DialogFragment() {

    companion object {}

    private var anchorView: View? = null
    private var adView: AdView? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog fragment has no view of its own, so the layout is inflated here.
        val binding = DialogQuitBinding.bind(layoutInflater.inflate(R.layout.dialog_quit, null, false))
        // With no arguments, anchorView stays null and nothing is hidden or later restored.
        anchorView =
            arguments?.getInt("bnnradvwid")?.let { activity?.findViewById<View>(it) }
        anchorView?.visibility = View.INVISIBLE
        // The ad is built only when the resource flag is true and an ad unit id was passed; in
        // every other case the container is set to GONE so it takes no space.
        if (resources.getBoolean(R.bool.quit_dialog_show_bannerAd)) {
            val adUnitId = arguments?.getString("houseduntid")
            if (adUnitId != null) {
               adView=AdView(context)
                adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
                adView?.adUnitId=adUnitId
                adView?.layoutParams= FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
                // Clearing the container first leaves this AdView as its only child.
                binding.houseAdContainer.removeAllViews()
                binding.houseAdContainer.addView(adView)

                adView?.loadAd(AdRequest.Builder().build())

            } else {
                binding.houseAdContainer.visibility = View.GONE
            }
        } else {
            binding.houseAdContainer.visibility = View.GONE
        }
        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setView(binding.root)
        }.setPositiveButton(R.string.action_quit, DialogClickListener(this))
            .setNegativeButton(R.string.cancel, DismissClickListener).create()
    }

    /**
     * Destroys the ad created in onCreateDialog, removes it from its container, then clears the
     * field.
     */
    override fun onDestroy() {
        adView?.let {
            it.destroy()
            (it.parent as ViewGroup).removeView(it)
        }
        adView=null
        super.onDestroy()
    }

    /**
     * Makes visible again the view that onCreateDialog hid.
     */
    override fun onDismiss(dialog: DialogInterface) {
        anchorView?.visibility = View.VISIBLE
        anchorView = null
        super.onDismiss(dialog)
    }
}

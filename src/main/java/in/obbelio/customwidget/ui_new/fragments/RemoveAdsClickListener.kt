/*
 * Handles a click on the remove-ads screen in one of two ways. Mode 0 clears the fragment's
 * billing repository, and any other mode opens an app by its package id or its store page.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.view.View
import `in`.sytatra.core_module.CoreAndroidUtils

class RemoveAdsClickListener internal constructor(
    private val fragment: RemoveAdsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> {
                // Does nothing when the view model or its repository is null.
                fragment.billingViewModel?.repository?.onCleared()
            }

            else -> {
                val context = fragment.requireContext()
                CoreAndroidUtils.openAppOrMarket(context, "in.sytatra.makecustomwidgets")
            }
        }
    }
}

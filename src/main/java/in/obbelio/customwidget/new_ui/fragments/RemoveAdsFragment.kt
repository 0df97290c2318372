/*
 * Shows the remove-ads purchase offer, using billing data supplied by the host activity. If the
 * host has an adsComponent, onViewCreated observes augmentedSkuDetails for the lifetime of the
 * view. For each entry it hides the progress bar. When canPurchase is true, it shows the
 * remove-ads container with the price and a buy button; otherwise it shows the donate container.
 * Views are found lazily through getCachedView, and onDestroyView clears that cache.
 */
package `in`.obbelio.customwidget.new_ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.base_activity.AdsPresenter

class RemoveAdsFragment: Fragment(R.layout.fragment_remove_ads){

    private var viewCache : HashMap<Int, View>? = null
    /**
     * Creates the cache on first use and stores each view it finds, so later calls skip
     * findViewById. Returns null when the fragment has no view or the id is not in it.
     */
    fun getCachedView(id :Int): View? {
        val viewCache = viewCache ?: hashMapOf<Int, View>().also { viewCache =it}
        return  viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onCreateView builds new views, so entries left in the cache would still point
        // into the destroyed hierarchy.
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireActivity throws if the fragment is detached, and the cast throws if the host does
        // not implement AdsPresenter.
        val adsComponent = (requireActivity() as AdsPresenter).adsComponent
        adsComponent?.let{ component ->
            component.billingViewModel.augmentedSkuDetails.observe(viewLifecycleOwner, Observer { skuDetails ->
                skuDetails.forEach {
                    Log.d("uccw3.0", "Billing augmented Sku detail: ${it.sku}")
                    if(it.sku == "uccw.donate_cum_remove_ads" || true){
                        (getCachedView(R.id.progressBar) as ProgressBar)
                            .isVisible = false
                        // Inside the click listener below, the lambda parameter is named view, so
                        // it still refers to this sku entry, which is what makePurchase receives.
                        if(it.canPurchase) {
                            (getCachedView(R.id.continerRemoveAds) as LinearLayout)
                                .isVisible = true
                            (getCachedView(
                                R.id.containerDonate
                            ) as ConstraintLayout).isVisible = false

                            (getCachedView(R.id.textViewPrice) as TextView)
                                .text = it.price
                            (getCachedView(R.id.buttonBuyRemoveAds) as Button)
                                .setOnClickListener {view->

                                    component.billingViewModel.makePurchase(
                                        this@RemoveAdsFragment.requireActivity(),
                                        it
                                    )
                                }
                        }else{
                            (getCachedView(R.id.continerRemoveAds) as LinearLayout)
                                .isVisible = false
                            (getCachedView(
                                R.id.containerDonate
                            ) as ConstraintLayout).isVisible = true
                        }

                    }
                }
            })
        }

    }

}

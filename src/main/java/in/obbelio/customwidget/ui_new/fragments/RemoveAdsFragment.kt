/*
 * Shows the remove-ads screen. It hides the progress indicator and reveals the ads-removed layout
 * once the billing view model reports purchased product ids that include the remove-ads product.
 * The view model comes from the activity's ViewModelProvider, so every user of that provider
 * shares it. Its flows are collected only while the view is at least STARTED. One button starts
 * the purchase through the view model, and the other calls RateApp.rateApp.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.ProductDetails
import `in`.sytatra.billing.BillingViewModel5
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentRemoveAdsBinding
import `in`.obbelio.customwidget.ui_new.base_activity.in_app_products.Billing5ViewModelFactory
import kotlinx.coroutines.launch

class RemoveAdsFragment : Fragment(R.layout.fragment_remove_ads) {

    /**
     * Assigned in onViewCreated; the ?. calls below do nothing while it is still null.
     */
    private var billingViewModel : BillingViewModel5? = null

    private val binding by fragmentViewBinding(FragmentRemoveAdsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val factory = Billing5ViewModelFactory(
            requireActivity().application,
            "YOUR_BASE64_ENCODED_PUBLIC_KEY"
        )
        val viewModelProvider = ViewModelProvider(activity, factory)
        billingViewModel = viewModelProvider.get(BillingViewModel5::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // binding is only touched while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    billingViewModel?.productDetails?.collect {
                        val productDetails =
                            it["uccw.donate_cum_remove_ads"] as ProductDetails?
                    }
                }

                launch {
                    billingViewModel?.purchasedProductIds?.collect {
                        // A null set means purchases are not known yet, so the progress indicator
                        // stays visible.
                        if (it == null) {
                            return@collect
                        }
                        val removeAdsPurchased = it.contains("uccw.donate_cum_remove_ads")
                        binding.progressIndicator.visibility = View.GONE
                        // The layout is only ever made visible here, so a later set without the id
                        // leaves it shown.
                        if (removeAdsPurchased) {

                            binding.adsRemovedBinding.adsRemovedLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }

        binding.materialButton.setOnClickListener {
            RateApp.rateApp(requireContext())
        }
        binding.removeAdsInAppProductBinding.button.setOnClickListener {
            billingViewModel?.purchase(
                requireActivity(),
                "uccw.donate_cum_remove_ads"
            )
        }
    }
}

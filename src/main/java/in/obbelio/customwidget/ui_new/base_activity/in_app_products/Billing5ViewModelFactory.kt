/*
 * Builds a BillingViewModel5 for the single in-app product ID, passing the application and key
 * through. create ignores modelClass and casts the result to the requested type.
 */
package `in`.obbelio.customwidget.ui_new.base_activity.in_app_products

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.sytatra.billing.BillingViewModel5
import `in`.sytatra.billing.IABProduct

class Billing5ViewModelFactory(
    private val application: Application,
    private val key: String,

    ) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BillingViewModel5(
            application,
            listOf(IABProduct.InAppProduct(ID)),
            key,
        )
                as T
    }

    companion object {
        /**
         * This is the only product identifier the billing view model is given.
         */
        const val ID = "uccw.donate_cum_remove_ads"
    }
}

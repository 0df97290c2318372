/*
 * A sealed hierarchy that pairs a product id with the BillingClient product type string, INAPP or
 * SUBS, used to describe what to query.
 */
package `in`.sytatra.billing

import com.android.billingclient.api.BillingClient

sealed class IABProduct(val productId: String) {
    abstract fun getProductType(): String

    class InAppProduct(productId: String) : IABProduct(productId) {
        override fun getProductType(): String = BillingClient.ProductType.INAPP
    }

    class SubsProduct protected constructor() : IABProduct("") {
        override fun getProductType(): String = BillingClient.ProductType.SUBS
    }
}

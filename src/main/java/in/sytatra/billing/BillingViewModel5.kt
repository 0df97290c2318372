/*
 * A ViewModel owns one BillingRepository5 and exposes its purchase, product-detail and connection
 * state as flows. In init it sets the repository's billingClient, with the repository's
 * purchaseListener receiving updates, and only then starts the connection. For that reason,
 * purchase and consume calls depend on init having run. onCleared ends the connection when the
 * ViewModel is discarded.
 */
package `in`.sytatra.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class BillingViewModel5(application: Application, products: List<IABProduct>, base64PublicKey:String): ViewModel() {
    val repository = BillingRepository5(application, products, base64PublicKey)
    /**
     * Re-emits on every purchasesState emission, mapped through collectPurchasedProducts. Each
     * collector starts its own collection of the source.
     */
    val purchasedProductIds: Flow<List<String>?>
    val productDetails: StateFlow<Map<String, ProductDetails>>
    val isConnected: StateFlow<Boolean>

    init {
        val purchases = repository.purchasesState
        purchasedProductIds = PurchasedProductIdsFlow(purchases, this)
        productDetails = repository.productDetails
        isConnected = repository.connected

        Log.d(LOG_TAG, "Starting Billing connection")

        with(repository) {
            billingClient = BillingClient.newBuilder(context).setListener(purchaseListener).enablePendingPurchases().build()
            startConnection()
        }
    }

    // Product ids of the purchased and acknowledged purchases, null when there is no purchase list
    fun collectPurchasedProducts(purchases: List<Purchase>?): List<String>? {
        if (purchases == null) return null
        // For example, purchase A (PURCHASED, acknowledged, products x and y) plus purchase B
        // (PENDING) gives [x, y]. An empty list gives an empty list, not null.
        val productIds = ArrayList<String>()
        // map is used only for its side effect of filling productIds, and its result is discarded.
        purchases.map { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                productIds.addAll(purchase.products)
            }
        }
        return productIds
    }

    /**
     * Starts Play's purchase flow for the product. The answer reaches the repository's purchase
     * listener; without the product's details (no billing connection) nothing starts.
     */
    fun purchase(activity: Activity, productId: String) {
        // The lookup reads the latest details snapshot, which stays empty until a product details
        // response has been published.
        val details = productDetails.value[productId]
        if (details == null) {
            Log.e(LOG_TAG, "purchase: no product details for $productId")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .build()))
            .build()
        repository.billingClient.launchBillingFlow(activity, params)
    }

    override fun onCleared() {
        // After this call the shared billingClient is disconnected, so the repository is not
        // reused.
        repository.billingClient.endConnection()
    }
}

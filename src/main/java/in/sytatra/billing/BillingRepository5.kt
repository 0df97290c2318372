/*
 * Wraps a Google Play Billing client for a fixed list of products. startConnection opens the
 * connection, and once setup reports OK it asks for owned one-time and subscription purchases and
 * then for the products' details. Results come back asynchronously through BillingResponseListener
 * instances built around this repository. The repository exposes state flows for details,
 * purchases, history and connection. billingClient must be assigned before any call, and a lost
 * connection starts another connection attempt.
 */
package `in`.sytatra.billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BillingRepository5(
    val context: Context,
    private val products: List<IABProduct>,
    val tag: String,
) {

    /**
     * Never assigned here, so it must be set from outside before startConnection or
     * queryPurchases, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /**
     * Starts empty and is keyed by String; the read-only productDetails view hides the mutable
     * setter.
     */
    val productDetailsState = MutableStateFlow<Map<String, ProductDetails>>(mapOf())
    val productDetails = productDetailsState.asStateFlow()

    /**
     * Starts as null rather than an empty list, so readers can tell an unset value from an empty
     * result.
     */
    val purchasesState = MutableStateFlow<List<Purchase>?>(null)

    val purchaseHistoryState = MutableStateFlow<List<Purchase>?>(null)

    val connectionState = MutableStateFlow<Boolean>(false)
    val connected = connectionState.asStateFlow()

    val purchaseListener: PurchasesUpdatedListener = BillingResponseListener(this, 0)

    init {
        Log.d("InAppBilling5", "Billing5 init")
    }

    /**
     * Returns true only when the client was not ready and a connection was requested; it is set
     * before setup finishes, so it does not show whether setup succeeded.
     */
    fun startConnection(): Boolean {
        var result = false
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Log.d("InAppBilling5", "Billing response OK")
                            queryPurchases()
                            if (!billingClient.isReady) {
                                Log.e("InAppBilling5", "queryProductDetails: BillingClient is not ready")
                            }
                            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(products.map {
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(it.productId)
                                        .setProductType(it.getProductType())
                                        .build()
                                }
                                ).build()

                            // Details arrive later in the listener; this query is sent only after
                            // an OK setup and after both purchase queries have been issued.
                            billingClient.queryProductDetailsAsync(
                                queryProductDetailsParams,
                                BillingResponseListener(this@BillingRepository5, 3)
                            )
                        }

                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                            Log.d("InAppBilling5", billingResult.debugMessage)
                        }

                        else -> {
                            Log.d("InAppBilling5", billingResult.debugMessage)
                        }
                    }
                }

                // Reconnects by calling startConnection again, which returns false and does
                // nothing if the client already reports ready.
                override fun onBillingServiceDisconnected() {
                    startConnection()
                }
            })
            result = true
        }
        return result
    }

    /**
     * Sends two independent asynchronous queries, one for INAPP and one for SUBS, without waiting,
     * so their callbacks may arrive in either order.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e("InAppBilling5", "queryPurchases: BillingClient is not ready")
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
        billingClient.queryPurchasesAsync(
            params.build(),
            BillingResponseListener(this, 1)
        )
        val paramsSub = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
        billingClient.queryPurchasesAsync(
            paramsSub.build(),
            BillingResponseListener(this, 2)
        )
    }
}

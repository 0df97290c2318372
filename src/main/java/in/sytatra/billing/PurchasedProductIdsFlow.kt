/*
 * A cold flow that passes each purchase list from source through model.collectPurchasedProducts,
 * so a null list stays null and other lists become product id lists.
 */
package `in`.sytatra.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchasedProductIdsFlow(
    private val source: Flow<List<Purchase>?>,
    private val model: BillingViewModel5
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        source.collect {
            collector.emit(model.collectPurchasedProducts(it))
        }
    }
}

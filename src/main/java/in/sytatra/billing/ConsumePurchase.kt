/*
 * A view-model extension that consumes a purchase token inside viewModelScope after a five-second
 * delay. Because the work runs in viewModelScope, clearing the ViewModel before the delay ends
 * cancels the consume. The outcome is only logged.
 */
package `in`.sytatra.billing

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun BillingViewModel5.consumePurchase(purchaseToken: String) {
    viewModelScope.launch {
        // Wait five seconds before consuming the purchase token
        delay(5000)
        // An empty token is skipped, but only after the delay has already passed.
        if (purchaseToken.isNotEmpty()) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            Log.d(LOG_TAG, "consumeParams: $consumeParams")
            // The consume result is logged and not fed back into any purchase state.
            repository.billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                Log.d(LOG_TAG, "consume purchase: ${billingResult.responseCode}")
            }
        }
    }
}

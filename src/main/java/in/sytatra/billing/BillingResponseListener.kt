/*
 * Receives Play Billing callbacks and writes their results into state held by the
 * BillingResponseListener's BillingResponseListener repository. purchaseType decides where a
 * purchase query lands: purchasesState or purchaseHistoryState. Product details are published as a
 * map keyed by product id. Each PURCHASED update is checked against the repository's base64 RSA
 * key and signature before it is acknowledged, and only unacknowledged purchases are acknowledged,
 * through the repository's billingClient.
 */
package `in`.sytatra.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.listeners.CallbackDispatcher
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class BillingResponseListener(
    private val repository: BillingRepository5,
    private val purchaseType: Int
) : PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        // 1 handles in-app purchases, any other value subscriptions
        when(purchaseType) {
            1 -> {
                // Only an OK result replaces the state. On an error the previous list stays
                // published and only the debug message is logged.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    purchaseList.forEach {
                        Log.d(LOG_TAG, "Purchases INAPP $it")
                    }
                    // The whole list is assigned, so purchases missing from this answer also
                    // disappear from purchasesState.
                    repository.purchasesState.value = purchaseList
                } else {
                    Log.e(LOG_TAG, "Purchases INAPP error ${billingResult.debugMessage}")
                }
            }
            else -> {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    purchaseList.forEach {
                        Log.d(LOG_TAG, "Purchases SUBS $it")
                    }
                    // Subscription results go to purchaseHistoryState rather than purchasesState,
                    // so the view model's purchasedProductIds flow, built from purchasesState,
                    // does not reflect them.
                    repository.purchaseHistoryState.value = purchaseList
                } else {
                    Log.e(LOG_TAG, "Purchases SUBS error ${billingResult.debugMessage}")
                }
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // A non-OK response leaves productDetailsState unchanged and logs nothing.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            val details = if (productDetailsList.isEmpty()) {
                Log.e(LOG_TAG, "onProductDetailsResponse: Found null or empty ProductDetails. " +
                        "Check to see if the Products you requested are correctly published " +
                        "in the Google Play Console.")
                // An OK but empty answer still publishes an empty map, which clears earlier
                // details, so a later purchase() call finds no details.
                emptyMap()
            } else {
                // Duplicate product ids keep the last entry. For example, two details with id "a"
                // produce a map whose single "a" entry is the second one.
                productDetailsList.associateBy { it.productId }
            }
            repository.productDetailsState.value = details
            productDetailsList.forEach {
                Log.d(LOG_TAG, "Product details received: $it")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK results and a null purchase list are ignored entirely, so nothing is verified or
        // acknowledged.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val base64Key = repository.tag
                    val data = purchase.originalJson
                    val signature = purchase.signature
                    // If the JSON, the key or the signature is empty, the purchase counts as
                    // unverified and no crypto is attempted.
                    val purchaseUtil = if (TextUtils.isEmpty(data) || TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                        false
                    } else {
                        val key: PublicKey = try {
                            val decodedKey = Base64.decode(base64Key, Base64.DEFAULT)
                            val keyFactory = KeyFactory.getInstance("RSA")
                            // The decoded key must be an X.509 SubjectPublicKeyInfo encoding of an
                            // RSA public key.
                            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
                        } catch (e: NoSuchAlgorithmException) {
                            throw RuntimeException(e)
                        } catch (e: InvalidKeySpecException) {
                            // A malformed key is logged and rethrown as an IOException. That
                            // exception leaves this callback and skips the purchases still left in
                            // the loop.
                            val msg = "Invalid key specification: $e"
                            Log.w("IABUtil/Security", msg)
                            throw IOException(msg)
                        }

                        // A signature that is not valid base64 becomes null, so result stays
                        // false.
                        val signatureBytes: ByteArray? = try {
                            Base64.decode(signature, Base64.DEFAULT)
                        } catch (e: IllegalArgumentException) {
                            Log.w("IABUtil/Security", "Base64 decoding failed.")
                            null
                        }

                        var result = false
                        if (signatureBytes != null) {
                            try {
                                // The signature is checked over the exact bytes of originalJson,
                                // so any change to that string makes verification fail.
                                val sig = Signature.getInstance("SHA1withRSA")
                                sig.initVerify(key)
                                sig.update(data.toByteArray())
                                result = if (!sig.verify(signatureBytes)) {
                                    Log.w("IABUtil/Security", "Signature verification failed...")
                                    false
                                } else {
                                    true
                                }
                            } catch (e: NoSuchAlgorithmException) {
                                throw RuntimeException(e)
                            } catch (e: InvalidKeyException) {
                                // Key and signature errors are logged only, and result stays
                                // false.
                                Log.w("IABUtil/Security", "Invalid key specification.")
                            } catch (e: SignatureException) {
                                Log.w("IABUtil/Security", "Signature exception.")
                            }
                        }
                        result
                    }
                    // Only purchases whose signature verified get acknowledged.
                    if (purchaseUtil) {
                        Log.d(LOG_TAG, "Adding valid purchase $purchase")
                        // Purchases that are already acknowledged are skipped, so each verified
                        // purchase is acknowledged at most once from here.
                        if (!purchase.isAcknowledged) {
                            val token: String = purchase.purchaseToken
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                            // The acknowledgement's response is handed to a CallbackDispatcher
                            // built from this purchase and the repository.
                            repository.billingClient.acknowledgePurchase(params, CallbackDispatcher(purchase, repository))
                        }
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Log.d(LOG_TAG, "Received a pending purchase of SKU: ${purchase.products.firstOrNull() ?: "---"}")
                    }
                }
            }
        }
    }
}

/*
 * Holds two shared ad requests, one tagged with a request agent, both built once on first access.
 */
package incom.sytatra.firebase

import com.google.android.gms.ads.AdRequest

object AdRequestFactory {
    val templateRequest: AdRequest =
        AdRequest.Builder().setRequestAgent("android_studio:ad_template").build()

    val defaultRequest: AdRequest = AdRequest.Builder().build()
}

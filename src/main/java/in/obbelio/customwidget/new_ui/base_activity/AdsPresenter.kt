package `in`.obbelio.customwidget.new_ui.base_activity

import incom.sytatra.firebase.Command

/**
 * Gives access to the ad-free state and lets callers defer a command until after an interstitial.
 */
interface AdsPresenter {
    fun isAdFree(): Boolean

    fun runAfterAd(command: Command)

    fun getAdsComponent(): AdsComponent
}

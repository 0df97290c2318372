/*
 * Contract for holders of an AdsComponent that report ad removal and accept a Command.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import incom.sytatra.firebase.Command

interface AdsPresenter {
    var adsComponent: AdsComponent

    fun isAdsRemoved(): Boolean

    fun setCommand(command: Command)
}

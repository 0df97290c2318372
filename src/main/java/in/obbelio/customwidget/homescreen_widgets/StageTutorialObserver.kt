/*
 * One observer class serves two LiveData streams, chosen by mode. Mode 0 copies each app stage
 * into the activity, and any other mode shows the tutorial overlay only while the
 * homescreen-widget tutorial is current.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import android.view.View
import androidx.lifecycle.Observer
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage

class StageTutorialObserver(
    private val activity: AppWidgetConfigurationActivity2,
    private val mode: Int,
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when(mode){
            0-> {
                activity.logMessage("AppWidgetConfigurationActivity2:app stage: $value")
                activity.appStage = value as AppStage
            }
            else-> {
                // The nullable cast lets a null tutorial through, and null hides the overlay.
                val tutorial = value as Tutorial?
                activity.binding.includeTutorial.root.visibility =
                    if (tutorial == Tutorial.PUT_WIDGET_ON_HOMESCREEN) View.VISIBLE else View.GONE
            }
        }
    }
}

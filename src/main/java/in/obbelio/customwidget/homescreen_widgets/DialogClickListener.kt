/*
 * Handles both buttons of the setup question dialog. Mode 0 also stores the confirmation so later
 * setups skip the question, and every mode then finishes configuration for the widget.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import android.content.DialogInterface
import `in`.obbelio.customwidget.prefs.AppPrefs

class DialogClickListener(

    private val activity: AppWidgetConfigurationActivity2,
    private val appWidgetId: Int,
    private val mode: Int,

) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored; the button is identified only by mode, fixed when the
     * listener is built.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) =
        when (mode) {
            0 -> {
                // Remember the answer so the question is not asked again
                AppPrefs(activity).widgetSetupConfirmed = true
                activity.finishConfiguration(appWidgetId)
            }
            else -> activity.finishConfiguration(appWidgetId)
        }
}

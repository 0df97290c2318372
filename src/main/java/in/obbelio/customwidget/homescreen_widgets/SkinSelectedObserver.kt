/*
 * Reacts to a chosen skin by binding it to the widget id being configured, saving the whole
 * widget-to-skin map to a file and asking the update service to redraw that widget. It then
 * advances the app stage if the start tutorial is active and clears the homescreen-widget
 * tutorial. Finally it either finishes at once or asks the user first through a dialog whose
 * listeners finish the setup.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.util.MyFileUtils

class SkinSelectedObserver(
    private val appWidgetId: Int,
    private val activity: AppWidgetConfigurationActivity2
) : Observer<Any> {

    override fun onChanged(skinInfo: Any?) {
        // An unchecked cast: a null or non-UccwSkinInfo value throws here.
        val info = skinInfo as UccwSkinInfo
        val homescreenWidgets = MyApplication.homescreenWidgets
        // The map must already exist or the !! throws before anything is saved.
        homescreenWidgets.mInfoMap!!.put(appWidgetId, info)
        MyFileUtils.writeToFile(homescreenWidgets.mContext, "appwidgets_skin_infos_file", homescreenWidgets.mInfoMap)
        HomescreenWidgetsUpdateService.requestWidgetUpdate(activity, appWidgetId)

        if (activity.appStage == AppStage.START_TUTORIAL) {
            activity.appStageViewModel.nextAppStage(AppStage.START_TUTORIAL)
        }

        val tutorial = activity.tutorialViewModel.currentTutorial.value
        if (tutorial != null && tutorial == Tutorial.PUT_WIDGET_ON_HOMESCREEN) {
            activity.tutorialViewModel.setTutorialState(Tutorial.ZERO)
        }

        // Once the user has answered Yes, this flag stays true and later selections finish without
        // the dialog.
        if (AppPrefs(activity).widgetSetupConfirmed) {
            activity.finishConfiguration(appWidgetId)
        } else {
            MaterialAlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.widget_setup_question) + "?")
                .setPositiveButton(R.string.yes, DialogClickListener(activity, appWidgetId, 0))
                .setNegativeButton(R.string.no, DialogClickListener(activity, appWidgetId, 1))
                .show()
        }
    }
}

/*
 * Handles a skin tap during widget setup by logging it and posting the chosen skin to the view
 * model shared with the host activity, so whatever observes skinSelection there reacts.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import androidx.fragment.app.activityViewModels
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.BaseInstalledSkinsFragment

class AppWidgetConfigurationSkinsFragment : BaseInstalledSkinsFragment() {

    /**
     * activityViewModels() returns the instance scoped to the hosting activity, so this fragment
     * and the activity share one skinSelection.
     */
    private val viewModel:  AppWidgetConfigurationViewModel by activityViewModels()
    override fun onSkinClick(skinInfo: UccwSkinInfo) {
        requireContext().logMessage("AppWidgetConfigurationActivity2: skin selected")
        viewModel.skinSelection.value = skinInfo
    }
}

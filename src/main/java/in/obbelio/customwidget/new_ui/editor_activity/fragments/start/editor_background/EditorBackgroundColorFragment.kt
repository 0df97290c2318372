/*
 * Stores each color picked in the shared base color screen as the editor background color, then
 * asks the activity's view model to refresh the editor background.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.editor_background

import `in`.obbelio.customwidget.new_ui.editor_activity.EditorBackgroundInfo
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment

class EditorBackgroundColorFragment :
    BaseColorFragment() {

    /**
     * Reset is a no-op here, so nothing is saved or refreshed.
     */
    override fun onColorReset() {
    }

    override fun onColorChanged(color: Int) {
        EditorBackgroundInfo.saveBackgroundColor(requireContext(), color)
        viewModel.updateEditorBackground()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

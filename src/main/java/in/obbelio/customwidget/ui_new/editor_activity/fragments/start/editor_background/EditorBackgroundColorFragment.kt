/*
 * Stores a color picked in the shared color picker as the editor background color, then asks the
 * editor view model to redraw the background.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.editor_background

import `in`.obbelio.customwidget.ui_new.editor_activity.EditorBackgroundInfo
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class EditorBackgroundColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        EditorBackgroundInfo.saveColor(requireContext(), color)
        editorViewModel.updateEditorBackground()
    }

}

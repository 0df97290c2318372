/*
 * Writes each color picked in the shared base color screen onto the edited skin's background
 * properties and requests a preview. Reset does nothing.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.skin_background

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties

class SkinBackgroundColorFragment: BaseColorFragment() {
    override fun onColorReset() {
    }

    override fun onColorChanged(color: Int) {
        // If any link in this chain is null, nothing is written and no preview is requested. The
        // Int is stored in decimal, so opaque black becomes "-16777216".
        viewModel.editorSkinLiveData.value?.skin?.backgroundObject?.properties?.let {
            (it as BackgroundProperties).background = color.toString()
            viewModel.requestPreview(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

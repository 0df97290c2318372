/*
 * Applies colours picked in the shared colour picker to the background of the skin held by the
 * editor view model, then asks the editor to redraw.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background

import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class SkinBackgroundColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        // Each link in this chain can be null, and the colour is dropped with no update requested
        // unless every link is present.
        editorViewModel.editorSkinLiveData.value?.let { currentSkin ->
            currentSkin.skin?.background?.let { background ->
                (background.properties as BackgroundProperties?)?.let { backgroundProperties ->
                    // The background color is stored as its string form
                    backgroundProperties.background = color.toString()
                    editorViewModel.requestUpdate()
                }
            }
        }
    }
}

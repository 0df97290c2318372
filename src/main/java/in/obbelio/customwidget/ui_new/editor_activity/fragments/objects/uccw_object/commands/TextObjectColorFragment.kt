/*
 * Writes a picked colour into the edited object when it is a text object, then asks the editor
 * view model to redraw. With no edited object, or one of another type, the colour is dropped and
 * no update is requested.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

/**
 * Colour picker of a text object's colour.
 */
class TextObjectColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        val properties = editorViewModel.editObjectLiveData.value?.properties as? TextObjectProperties ?: return
        properties.color = color
        editorViewModel.requestUpdate()
    }
}

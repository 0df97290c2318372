/*
 * Writes a picked color into the shadow of the text object being edited, then asks the editor view
 * model to redraw.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextShadowColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        // Nothing happens when no object is loaded or its properties are not TextObjectProperties.
        editorViewModel.editObjectLiveData.value?.properties.let {
            if (it != null && it is TextObjectProperties) {
                it.shadow.color = color
                editorViewModel.requestUpdate()
            }
        }

    }
}

/*
 * Writes a color chosen on the shared color screen into the edited object's base color, but only
 * when its properties are BarProperties, then requests an editor update.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar

import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class BarBaseColorFragment : BaseColorFragment() {
    override fun onColorChanged(color: Int) {
        editorViewModel.editObjectLiveData.value?.also {
            (it.properties as? BarProperties)?.apply {
                baseColor = color
                editorViewModel.requestUpdate()
            }
        }
    }
}

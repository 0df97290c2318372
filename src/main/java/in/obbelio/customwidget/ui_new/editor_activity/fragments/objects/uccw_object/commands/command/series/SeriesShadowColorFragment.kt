/*
 * Receives picked colors for the secondary shadow of a series text object and writes them into the
 * object being edited in the shared editor view model.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class SeriesShadowColorFragment: BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        // Returns without change if nothing is being edited or the object's properties are not
        // series properties.
        val uccwObject = editorViewModel.editObjectLiveData.value ?: return
        val seriesProperties = uccwObject.properties as? TextObjectSeriesProperties ?: return
        seriesProperties.secondaryShadow.color = color
        editorViewModel.requestUpdate()
    }
}

/*
 * Applies a picked font as the secondary font of series text after the base class has handled the
 * selection, then requests an editor update.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts.FontsFragment

class SeriesFontsFragment : FontsFragment() {

    override fun onFontSelected(font: Font) {
        // The base handler runs before the secondary font is set.
        super.onFontSelected(font)
        (properties as TextObjectSeriesProperties).secondaryFont = font
        editorViewModel.requestUpdate()
    }
}

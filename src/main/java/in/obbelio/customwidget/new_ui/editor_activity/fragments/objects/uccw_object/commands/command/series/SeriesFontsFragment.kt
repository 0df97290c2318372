/*
 * Lets the user choose the secondary font of a text series object; after the inherited font
 * handling, the font is stored as secondaryFont and a preview is requested.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.FontsFragment

class SeriesFontsFragment : FontsFragment() {

    override fun onFontSelected(font: Font) {
        // The base class handles the font first, and the series-specific write follows.
        super.onFontSelected(font)
        (uccwObjectProperties as TextObjectSeriesProperties).secondaryFont = font
        editorViewModel.value.requestPreview()
    }
}

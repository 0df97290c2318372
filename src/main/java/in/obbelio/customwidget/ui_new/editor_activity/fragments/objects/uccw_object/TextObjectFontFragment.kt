package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts.FontsFragment

class TextObjectFontFragment : FontsFragment() {

    /**
     * The cast throws unless the edited properties are TextObjectProperties; the update request
     * then renders the new font.
     */
    override fun onFontSelected(font: Font) {
        super.onFontSelected(font)
        (properties as TextObjectProperties).font = font
        editorViewModel.requestUpdate()
    }
}

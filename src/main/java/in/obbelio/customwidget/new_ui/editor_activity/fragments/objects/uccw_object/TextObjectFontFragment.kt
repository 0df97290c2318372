package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.view.View
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextObjectFontFragment : FontsFragment() {


    /**
     * Separate lazily filled view lookup; cleared in onDestroyView so views of a destroyed layout
     * are not returned.
     */
    private var viewCache2: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache2?.clear()
    }

    override fun getCachedView(id: Int): View? {

        val viewCache = this.viewCache2
            ?: HashMap<Int, View>().also {
                this.viewCache2 = it
            }

        return viewCache[id] ?: run {
            val view = view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
            view
        }
    }

    /**
     * The cast throws unless the edited properties are TextObjectProperties; the preview request
     * then renders the new font.
     */
    override fun onFontSelected(font: Font) {
        super.onFontSelected(font)
        (uccwObjectProperties as TextObjectProperties).font = font
        editorViewModel.value.requestPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache2?.clear()
    }
}

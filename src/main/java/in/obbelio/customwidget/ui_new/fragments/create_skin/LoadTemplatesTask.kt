package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.content.Context

/**
 * Loads the templates from assets and sets to templates live data.
 */
internal class LoadTemplatesTask(
    private val model: TemplatesViewModel,
    private val context: Context,
    private val includeBlank: Boolean
) {
    /**
     * Asset listing runs on the caller's thread, and the resulting list then goes to templates.
     */
    fun run() {
        val templates = TemplatesViewModel.findTemplates(model, context, includeBlank)
        model.templates.postValue(templates)
    }
}

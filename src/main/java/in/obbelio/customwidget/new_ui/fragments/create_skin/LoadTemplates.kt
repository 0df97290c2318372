/*
 * Loads the template list and publishes it through the templates LiveData.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.Context

suspend fun TemplatesViewModel.loadTemplates(context: Context, includeBlankItem: Boolean) {
    templates.value = TemplatesViewModel.loadTemplateItems(
        this,
        context,
        includeBlankItem
    )
}

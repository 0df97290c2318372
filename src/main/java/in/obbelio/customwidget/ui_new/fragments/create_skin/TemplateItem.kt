/*
 * Holds a template path and thumbnail; the name drops "skin_templates/" and ".uccw" from the path.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

data class TemplateItem(val path: String, val thumb: String) {
    fun getTemplateName(): String {
        return path
            .replace("skin_templates/", "")
            .replace(".uccw", "")
    }
}

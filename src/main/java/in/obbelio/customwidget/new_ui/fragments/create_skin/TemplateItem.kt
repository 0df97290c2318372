/*
 * Describes a template by asset path and thumbnail; "skin_templates/Clock.uccw" displays as
 * "Clock".
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

data class TemplateItem(val path: String, val thumb: String) {
    val displayName: String
        get() = path.replace("skin_templates/", "")
                .replace(".uccw", "")
}

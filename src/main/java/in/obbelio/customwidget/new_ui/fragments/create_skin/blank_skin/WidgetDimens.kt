/*
 * Widget width and height, derived from the grid and then saved.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

data class WidgetDimens(
        var width: Int,
        var height: Int
)

/*
 * Widget width and height derived from its span of grid cells.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

data class WidgetDimens(
    var width: Int,
    var height: Int
)

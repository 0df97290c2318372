/*
 * Width and height of one grid cell, changed in place.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

data class CellDimens(
        var width: Int,
        var height: Int
)

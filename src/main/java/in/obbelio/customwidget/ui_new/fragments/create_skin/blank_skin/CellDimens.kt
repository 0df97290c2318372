/*
 * Mutable width and height of one grid cell, in pixels.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

data class CellDimens(
    var width: Int,
    var height: Int
)

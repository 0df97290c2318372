/*
 * Screen width and height used to size the cells.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

data class ScreenDimens(
        val width: Int,
        val height: Int
)

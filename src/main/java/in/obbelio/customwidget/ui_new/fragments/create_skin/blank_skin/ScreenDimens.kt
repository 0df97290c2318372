/*
 * Screen width and height that the grid is sized from.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

data class ScreenDimens(
    val width: Int,
    val height: Int
)

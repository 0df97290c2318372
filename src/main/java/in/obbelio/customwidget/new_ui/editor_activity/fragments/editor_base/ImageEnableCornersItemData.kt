/*
 * Carries the chosen corner index with an item action.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class ImageEnableCornersItemData(
    val selectedCorner: Int
) : ItemData() {
}

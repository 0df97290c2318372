/*
 * Carries one selected-corner integer as item data.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class ImageEnableCornersItemData(
    val selectedCorner: Int
) : ItemData()

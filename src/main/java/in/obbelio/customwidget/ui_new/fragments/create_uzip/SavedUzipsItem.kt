/*
 * Holds one saved archive's file path and whether the list has selected it.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

data class SavedUzipsItem(
    val path: String,
    var isSelected: Boolean = false,
)

/*
 * Holds one saved image's file path and whether it is currently selected.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

data class SavedImagesItem(val path: String, var isSelected: Boolean = false)

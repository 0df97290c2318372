/*
 * Carries a switch's new checked state as an ItemData value.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class ToggleItemData(val isChecked: Boolean): ItemData()

/*
 * Holds the switch state reported by a toggle row.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class ToggleItemData(
        val isChecked: Boolean
): ItemData()

/*
 * Item data carrying one integer value, which defaults to 0.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class IncrementItemData(val value: Int = 0): ItemData()

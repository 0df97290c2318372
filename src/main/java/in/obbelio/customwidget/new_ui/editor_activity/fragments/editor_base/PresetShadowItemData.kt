/*
 * Item data carrying one integer id, compared by value as a data class.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class PresetShadowItemData(val id: Int): ItemData()

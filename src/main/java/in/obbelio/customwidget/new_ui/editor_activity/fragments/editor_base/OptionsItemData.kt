/*
 * Item data carrying one integer, optionClicked, compared by value as a data class.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class OptionsItemData(val optionClicked: Int) : ItemData()

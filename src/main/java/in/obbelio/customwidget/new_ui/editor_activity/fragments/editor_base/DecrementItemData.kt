/*
 * Action payload carrying the new value after a decrement.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

data class DecrementItemData(
    val value: Int = 0
) : ItemData()

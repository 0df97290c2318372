/*
 * Action data carrying the value a decrement control reports.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class DecrementItemData(val value: Int = 0) : ItemData()

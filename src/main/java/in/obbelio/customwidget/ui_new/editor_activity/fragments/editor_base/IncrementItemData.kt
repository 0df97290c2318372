/*
 * Item data holding one integer value, which defaults to 0.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class IncrementItemData(
    val value: Int = 0
) : ItemData()

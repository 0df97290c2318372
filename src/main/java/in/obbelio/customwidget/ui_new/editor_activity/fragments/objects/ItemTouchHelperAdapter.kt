/*
 * Declares callbacks for moving an item, dismissing one and clearing.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)

    fun onItemClear()
}

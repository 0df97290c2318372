/*
 * Pairs an item id with the view to anchor on, as ItemData. The companion object is empty.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View

class UccwObjectItemData(
        val itemId: Int,
        val anchorView: View
): ItemData(){
    companion object
}

/*
 * Pairs an int event code with the View it concerns, as ItemData.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View

class UccwObjectItemData(val event: Int, val view: View) : ItemData() {
    companion object
}

/*
 * Callback a row holder uses to report a tap by list position.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

interface BaseItemClickListener {

    fun onItemClick(pos: Int)

}

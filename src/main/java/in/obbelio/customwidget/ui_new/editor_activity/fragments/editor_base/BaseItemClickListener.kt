package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

/**
 * Lets a view holder report which adapter position was clicked.
 */
interface BaseItemClickListener {

    /**
     * @param position The position in adapter of the item which was clicked.
     */
    fun onItemClick(position: Int)

}

/*
 * Wraps one help row so that the detail list holds a single element type.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithId

data class TutorialDetailItem(
    val item: RecyclerViewItemWithId,
)

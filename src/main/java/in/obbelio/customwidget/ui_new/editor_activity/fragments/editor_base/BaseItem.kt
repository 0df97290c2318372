/*
 * Base for editor list rows: a stable id, a layout resource, and binding logic.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItem constructor(val stableId: Int, @LayoutRes val layoutRes: Int) {
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder)
}

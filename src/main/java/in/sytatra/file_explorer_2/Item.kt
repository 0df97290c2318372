package `in`.sytatra.file_explorer_2

import androidx.recyclerview.widget.RecyclerView

/** This will be shown in RecyclerView of [FileExplorerFragment]*/
interface Item {
    /**
     * ItemAdapter also inflates this value as a layout resource id.
     */
    fun getViewType(): Int
    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}

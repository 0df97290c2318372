/*
 * Shows skin templates in a grid and turns taps into listener calls. Each holder gets a listener
 * that sends position 0 to the create-new action and any other position to its TemplateItem.
 * Binding loads the thumbnail through Picasso from a custom-scheme URI and sets the title from the
 * item's path.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class TemplatesAdapter(val listener: Listener) : ListAdapter<Any, RecyclerView.ViewHolder>(
    TemplatesAdapter.DIFF_CALLBACK()
) {

    /**
     * Both checks cast each item and compare by data-class equality on path and thumb, so any list
     * entry that is not a TemplateItem throws.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as TemplateItem
            newItem as TemplateItem
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as TemplateItem
            newItem as TemplateItem
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TemplateViewHolder
        val item = getItem(position) as TemplateItem

        val thumb = item.thumb
        val thumbSize = MyApplication.thumbnailSize

        // The request URI carries the thumbnail reference and the application's thumbnail size as
        // both w and h.
        val url =
            Uri.Builder()
                .scheme("tmpltsknthmb")
                .authority("template_skin")
                .appendQueryParameter("thumbnail", thumb)
                .appendQueryParameter("w", thumbSize.toString())
                .appendQueryParameter("h", thumbSize.toString())
                .build()
                .toString()

        Picasso.get().load(url).into(viewHolder.thumbnail, null)
        viewHolder.title.text = item.getTemplateName()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout_grid, parent, false)

        val templateViewHolderListener = object: TemplateViewHolder.Listener {
            override fun onItemClick(position: Int) {
                // Position 0 calls create-new without reading the item; any other position looks
                // up the item there and casts it, so that entry must be a TemplateItem.
                if (position == 0) listener.onCreateNewSelected()
                else this@TemplatesAdapter.listener.onTemplateSelected(
                    getItem(position) as TemplateItem
                )
            }
        }
        val viewHolder = TemplateViewHolder(view, templateViewHolderListener)

        return viewHolder
    }

    interface Listener {
        fun onTemplateSelected(item: TemplateItem)
        fun onCreateNewSelected()
    }
}

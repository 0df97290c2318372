/*
 * Shows templates in a diffed list. Each card loads its thumbnail with Picasso through an
 * ApkSkinImagesRequestHandler URI. Each view holder gets a listener that maps the tapped position
 * back to an item. Position 0 is treated as the blank template and goes to
 * onBlankTemplateSelected. Every other position delivers its TemplateItem to onTemplateClicked, so
 * the submitted list is expected to reserve its first slot for the blank entry.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.image.ApkSkinImagesRequestHandler

class TemplatesAdapter(private val listener: Listener) : ListAdapter<TemplateItem, TemplateViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onTemplateClicked(item: TemplateItem)
        fun onBlankTemplateSelected()
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = getItem(position)
        val thumb = item.thumb

        val thumbSize = MyApplication.thumbSize
        // The URI asks for a square thumbnail whose width and height both equal
        // MyApplication.thumbSize.
        val thumbUri = ApkSkinImagesRequestHandler.thumbnailUri(thumb, thumbSize, thumbSize)

        Picasso.get()
            .load(thumbUri)
            .into(holder.thumbView)

        holder.titleTxt.text = item.displayName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_template, parent, false)
        val itemClickListener = object : TemplateViewHolder.Listener {
            override fun onItemClick(pos: Int) {
                // The first entry is the blank template
                if (pos == 0){
                    listener.onBlankTemplateSelected()
                    return
                }
                // getItem is called at tap time, so it reads whatever list is current then. A
                // position of -1 from an unbound holder would reach getItem here.
                listener.onTemplateClicked(getItem(pos))
            }
        }
        return TemplateViewHolder(view, itemClickListener)
    }

    /**
     * Both checks use data-class equality over path and thumb. A template whose thumb changes
     * counts as a different item, so the list removes it and inserts a new one instead of updating
     * it in place.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<TemplateItem>() {
        override fun areItemsTheSame(oldItem: TemplateItem, newItem: TemplateItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TemplateItem, newItem: TemplateItem): Boolean {
            return oldItem == newItem
        }

    }
}

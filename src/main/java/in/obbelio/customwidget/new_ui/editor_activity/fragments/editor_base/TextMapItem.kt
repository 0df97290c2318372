/*
 * Shows a text map as a row with an icon, where the row and its action button are separate click
 * targets. bind writes textMap's toString() as the title. The holder sends each click, with its
 * adapter position, to the matching Listener method.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider

class TextMapItem(
    _id: Int,
    val textMap: TextMappingFileProvider.TextMap,
    @DrawableRes val icon: Int
) :
    BaseItem(_id, R.layout.item_text_map) {

    class ItemViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val actionButton = view.findViewById<Button>(R.id.action)

        init {
            // Row clicks and action-button clicks go to different Listener methods, both keyed by
            // the same adapter position.
            view.setOnClickListener {
                listener.onItemClicked(adapterPosition)
            }

            actionButton.setOnClickListener {
                listener.onActionClicked(adapterPosition)
            }
        }

        interface Listener {
            fun onItemClicked(pos: Int)
            fun onActionClicked(pos: Int)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as ItemViewHolder) {
            // The title text is whatever TextMap.toString() returns.
            title.text = textMap.toString()
            Picasso.get().load(this@TextMapItem.icon).into(this.icon, null)
        }
    }
}

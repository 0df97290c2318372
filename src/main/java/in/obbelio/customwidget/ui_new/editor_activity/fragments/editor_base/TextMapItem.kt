/*
 * Lists one text map as a row with an icon and a title taken from the map's toString. In init the
 * holder wires two click targets: the whole row and an action button. Each goes through a
 * TextMapItemClickListener that receives the holder's Listener, the holder and a fixed code, 0 for
 * the row and 1 for the button.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider
import app.editor.listeners.TextMapItemClickListener

class TextMapItem(
        itemId: Int,
        val textMap: TextMappingFileProvider.TextMap,
        @DrawableRes val iconRes: Int
) : BaseItem(itemId, R.layout.item_text_map) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as ItemViewHolder
        // The row text is whatever TextMap.toString returns, so changing that method changes what
        // the row shows.
        holder.titleView.text = textMap.toString()
        Picasso.get().load(iconRes).into(holder.iconView)
    }

    class ItemViewHolder(
            _view: View,
            listener: Listener
    ) : RecyclerView.ViewHolder(_view) {

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        interface Listener{
            fun onItemClick(position: Int)
            fun onButtonClick(position: Int)
        }

        companion object {
            val viewType = R.layout.item_text_map
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)

        init {
            // The action button is needed only for wiring its click, so it stays local. Binding
            // never touches it.
            val actionButton: Button = itemView.findViewById(R.id.x_text_map_item_action_button)
            _view.setOnClickListener(TextMapItemClickListener(listener, this, 0))
            actionButton.setOnClickListener(TextMapItemClickListener(listener, this, 1))
        }
    }
}

/*
 * Describes one editor list row with a title, an icon and two or three icon buttons, one of which
 * shows as selected, and binds it onto a recycled holder. The holder looks up its views once and
 * hooks the toggle group to OptionsCheckedListener, which receives the holder's Listener and the
 * holder itself. bindViewHolder then copies the item's values into those views. The layout id
 * passed to BaseItem equals the holder's viewType, so an adapter can pair items with holders by
 * that id.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import app.editor.listeners.OptionsCheckedListener

data class OptionsItem(
        val _id: Int,
        val title: String,
        @DrawableRes val icon: Int,
        val activeOption: Int,
        val optionImageResIds: List<Int>,
        val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_options) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as OptionsViewHolder
        holder.titleView.text = title
        Picasso.get().load(icon).into(holder.iconView)

        // optionImageResIds must hold at least two ids, or the indexing throws. A list of three
        // ids fills all buttons, and a list of two hides the third. Ids after index 2 are ignored.
        holder.firstButton.setIconResource(optionImageResIds[0])
        holder.secondButton.setIconResource(optionImageResIds[1])
        if(optionImageResIds.size > 2){
            holder.thirdButton.setIconResource(optionImageResIds[2])
            holder.thirdButton.visibility = View.VISIBLE
        } else {
            holder.thirdButton.visibility = View.GONE
        }

        // activeOption is a zero-based button index. Any value other than 0, 1 or 2 leaves the
        // group's check state as it was.
        when(activeOption){
            0 ->  holder.toggleGroup.check(holder.firstButton.id)
            1 ->  holder.toggleGroup.check(holder.secondButton.id)
            2 ->  holder.toggleGroup.check(holder.thirdButton.id)
        }

        holder.touchAnimView.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
    }

    class OptionsViewHolder(
            view: View,
            listener: Listener
    ) : RecyclerView.ViewHolder(view) {

        interface Listener{
            fun onOptionChanged(position: Int, optionIndex: Int)
        }

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        companion object {
            val viewType = R.layout.item_options
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)
        val toggleGroup: MaterialButtonToggleGroup = itemView.findViewById(R.id.x_options_item_toggle_group)
        val firstButton: MaterialButton = itemView.findViewById(R.id.x_options_item_button_1)
        val secondButton: MaterialButton = itemView.findViewById(R.id.x_options_item_button_2)
        val thirdButton: MaterialButton = itemView.findViewById(R.id.x_options_item_button_3)
        val touchAnimView: View = itemView.findViewById(R.id.x_simple_item_touch_anim)

        init {
            // The listener is registered once per holder, so it stays attached across rebinds. The
            // check calls in bindViewHolder go through this same group.
            toggleGroup.addOnButtonCheckedListener(
                    OptionsCheckedListener(
                            listener,
                            this
                    )
            )
        }
    }
}

/*
 * A numeric stepper row. Binding shows the title, the icon and the value. The plus and minus
 * buttons report the row's position and the number currently shown. The row never changes the
 * number itself: the listener picks the new value, and it appears only once a new item is bound.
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

/**
 * Unlike the other items, this is not a data class, so two instances with equal fields are not
 * equal.
 */
class IncrementDecrementItem(
    id: Int,
    val title: String,
    @DrawableRes
    val icon: Int,
    val value: Int
) : BaseItem(id, R.layout.editor_number_input) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as IncrementDecrementViewHolder).apply {
            titleView.text = title
            Picasso.get().load(icon)
                .into(iconView, null)

            valueView.text = value.toString()
        }
    }

    class IncrementDecrementViewHolder(
        view: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)
        val valueView: TextView = view.findViewById(R.id.tvValue)

        init {
            val btnPlus = view.findViewById<Button>(R.id.btnPlus)
            val btnMinus = view.findViewById<Button>(R.id.btnMinus)

            btnPlus.setOnClickListener {
                // The value is read back from the text view; text that is not a whole number, such
                // as an empty string, becomes 0.
                listener.onIncrement(adapterPosition, valueView.text.toString().toIntOrNull() ?: 0)
            }
            btnMinus.setOnClickListener {
                listener.onDecrement(adapterPosition, valueView.text.toString().toIntOrNull() ?: 0)
            }
        }

        interface Listener {
            fun onIncrement(position: Int, currentValue: Int)
            fun onDecrement(position: Int, currentValue: Int)
        }
    }


}

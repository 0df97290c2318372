/*
 * Shows a row with a title, an icon and a number that two buttons raise or lower by one. bind
 * fills the views from the item. The holder's click handlers parse the shown text, write the new
 * number back and report it with the holder's adapter position through Listener.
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

/**
 * bind writes startValue into the value text on every bind, replacing any number that earlier
 * clicks left there.
 */
class IncrementDecrementItem(_id: Int, val title: String, @DrawableRes val icon: Int, val startValue: Int) :
    BaseItem(_id, R.layout.item_increment_decrement)  {

    class IncrementDecrementViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val incrementButton = view.findViewById<Button>(R.id.increment)
        val decrementButton = view.findViewById<Button>(R.id.decrement)
        val valueTextView = view.findViewById<TextView>(R.id.value)

        init {
            incrementButton.setOnClickListener {
                // If the text is not an integer the result is 1: empty text gives 1, while "5"
                // gives 6.
                var value = 1
                try {
                    value = valueTextView.text.toString().toInt() + 1
                } catch (ignore: NumberFormatException) {}
                // The text is updated before the listener runs, so the listener receives the
                // number now on screen.
                valueTextView.text = value.toString()
                listener.onIncrement(adapterPosition, value)
            }

            decrementButton.setOnClickListener {
                // Unparseable text gives 0, and there is no lower bound, so "0" becomes -1.
                var value = 0
                try {
                    value = valueTextView.text.toString().toInt() - 1
                } catch (ignore: NumberFormatException) {}
                valueTextView.text = value.toString()
                listener.onDecrement(adapterPosition, value)
            }
        }


        interface Listener {
            fun onIncrement(pos: Int, newValue: Int)
            fun onDecrement(pos: Int, newValue: Int)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as IncrementDecrementViewHolder) {
            title.text = this@IncrementDecrementItem.title
            Picasso.get().load(this@IncrementDecrementItem.icon).into(icon, null)
            valueTextView.text = startValue.toString()
        }
    }
}

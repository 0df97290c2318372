/*
 * Steps the number in a row's text field by one per click. It parses the text, writes the new
 * number back into the field, then reports it with the row's adapter position.
 */
package app.editor.listeners

import android.view.View
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.IncrementDecrementItem

/**
 * Increments (button 0) or decrements the number shown in the holder's text field.
 */
class IncrementDecrementClickListener
internal constructor(
        val holder: IncrementDecrementItem.IncrementDecrementViewHolder,
        val listener: IncrementDecrementItem.IncrementDecrementViewHolder.Listener,
        val button: Int
)
    : View.OnClickListener {

    override fun onClick(v: View?) {

        when (button) {

            0 -> {
                val value: Int
                // Text that does not parse as an Int, such as empty text or "99999999999", gives 1
                // here. A field holding Int.MAX_VALUE wraps to Int.MIN_VALUE.
                value = try {
                    holder.valueView.text.toString().toInt() + 1
                } catch (e: NumberFormatException) {
                    1
                }

                // The field is updated before the listener runs, so the listener sees the new text
                // already shown.
                holder.valueView.setText(value.toString())
                listener.onIncrement(holder.adapterPosition, value)
            }

            else -> {
                val value: Int
                value = try {
                    holder.valueView.text.toString().toInt() - 1
                } catch (e: NumberFormatException) {
                    // Unparseable text falls back to 0 without stepping, so empty text gives 0,
                    // not -1.
                    0
                }

                holder.valueView.setText(value.toString())
                listener.onDecrement(holder.adapterPosition, value)
            }
        }


    }

}

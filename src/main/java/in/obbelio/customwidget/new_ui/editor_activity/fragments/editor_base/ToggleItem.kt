/*
 * Describes one switch row of an editor list: bind copies its title, icon, checked state and
 * touch-animation flag into a recycled ToggleViewHolder. That holder's switch forwards each change
 * to Listener.onToggled together with f() and the new checked state.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R

data class ToggleItem(
    override val _id: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val isChecked: Boolean,
    val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_editor_toggle) {

    override fun bind(holder: RecyclerView.ViewHolder) {
        // The cast throws ClassCastException for any other holder type.
        holder as ToggleViewHolder
        holder.title.text = title
        Picasso.d().f(icon).b(holder.iconView, null)
        // The holder's change listener is detached while binding sets the state, so only user
        // toggles reach it.
        holder.toggleCheckBox.setOnCheckedChangeListener(null)
        holder.toggleCheckBox.isChecked = isChecked
        holder.toggleCheckBox.setOnCheckedChangeListener(holder.checkedChangeListener)

        // This is set in both directions on every bind, because a recycled holder may still show
        // the animation from an earlier item.
        holder.touchAnim.visibility = if (showTouchAnim) View.VISIBLE else View.GONE
    }

    class ToggleViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {

        interface Listener {
            fun onToggled(pos: Int, isChecked: Boolean)
        }

        val title = view.findViewById<TextView>(R.id.title)
        val iconView = view.findViewById<ImageView>(R.id.icon)
        val toggleCheckBox = view.findViewById<SwitchMaterial>(R.id.toggleCheckBox)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        /**
         * The listener is kept as a field so bind can reattach this same instance after detaching
         * it.
         */
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            listener.onToggled(f(), isChecked)
        }

        /**
         * Attaching here lets the switch report changes even before the first bind.
         */
        init {
            toggleCheckBox.setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}

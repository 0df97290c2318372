/*
 * Shows a titled row with two or three icon buttons in a toggle group, and checks one of them from
 * activeOption. bind sets the icons, hides the third button when only two images are given, and
 * checks the button that matches activeOption. The holder turns a checked button id back into an
 * index from 0 to 2. It passes that index to Listener with the adapter position.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R

/**
 * optionImageResIds needs at least two entries, since bind reads indices 0 and 1 without a check;
 * a third entry is used only when present.
 */
data class OptionsItem(
    val _id: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val activeOption: Int,
    val optionImageResIds: List<Int>,
    val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_options) {

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as OptionsViewHolder) {
            title.text = this@OptionsItem.title
            Picasso.get().load(this@OptionsItem.icon).into(icon, null)
            option1Button.setIconResource(optionImageResIds[0])
            option2Button.setIconResource(optionImageResIds[1])
            if(optionImageResIds.size > 2) {
                option3Button.setIconResource(optionImageResIds[2])
                option3Button.visibility = View.VISIBLE
            } else {
                option3Button.visibility = View.GONE
            }

            // Values other than 0, 1 or 2 check nothing and leave the group's current check as it
            // is.
            when(activeOption) {
                0 -> optionToggleGroup.check(R.id.option1)
                1 -> optionToggleGroup.check(R.id.option2)
                2 -> optionToggleGroup.check(R.id.option3)
            }
            // The touch_anim view is shown only when showTouchAnim is true and is removed from the
            // layout otherwise.
            touchAnim.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
        }
    }

    class OptionsViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val optionToggleGroup = view.findViewById<MaterialButtonToggleGroup>(R.id.option_toggle_group)
        val option1Button = view.findViewById<MaterialButton>(R.id.option1)
        val option2Button = view.findViewById<MaterialButton>(R.id.option2)
        val option3Button = view.findViewById<MaterialButton>(R.id.option3)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        init {
            // Only checks are reported; unchecking a button reports nothing. check() calls
            // made in bind also reach this listener.
            optionToggleGroup.addOnButtonCheckedListener(
                MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
                    if (!isChecked) return@OnButtonCheckedListener
                    // Any id other than option1 or option2 maps to 2, so option3 gives 2.
                    val option = when (checkedId) {
                        R.id.option1 -> 0
                        R.id.option2 -> 1
                        else -> 2
                    }
                    listener.onOptionClicked(adapterPosition, option)
                })
        }

        interface Listener {
            fun onOptionClicked(pos: Int, option: Int)
        }
    }
}

package app.editor.listeners

import com.google.android.material.button.MaterialButtonToggleGroup
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem

/**
 * Maps the checked button of an options row to the option index 0, 1 or 2.
 */
class OptionsCheckedListener(
        val listener: OptionsItem.OptionsViewHolder.Listener,
        val holder: OptionsItem.OptionsViewHolder)
    : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(
            group: MaterialButtonToggleGroup?, checkedId: Int,
            isChecked: Boolean
    ) {
        // Any checked id other than the row's first or second button maps to option 2.
        var option = 2
        when (checkedId) {
            R.id.x_options_item_button_1 -> option = 0
            R.id.x_options_item_button_2 -> option = 1
        }
        // Only a checked button reports its option; the button unchecked beside it is ignored.
        if (isChecked) listener.onOptionChanged(holder.adapterPosition, option)
    }

}

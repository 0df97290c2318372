/*
 * Holds a message card with text and two buttons and forwards taps along with the holder's
 * position. Taps that arrive while the position is NO_POSITION are ignored.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentMessageBinding

class MessageViewHolder
(
    val binding: LayoutInstalledSkinsFragmentMessageBinding,
    onFirstClick: (Int) -> Unit,
    onSecondClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.cardView) {
    init {
        // secondaryButton goes to onFirstClick, which the adapter maps to action 1.
        binding.secondaryButton.setOnClickListener { val pos = adapterPosition; if (pos != RecyclerView.NO_POSITION) onFirstClick(pos) }
        // primaryButton goes to onSecondClick, which the adapter maps to action 0.
        binding.primaryButton.setOnClickListener { val pos = adapterPosition; if (pos != RecyclerView.NO_POSITION) onSecondClick(pos) }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}

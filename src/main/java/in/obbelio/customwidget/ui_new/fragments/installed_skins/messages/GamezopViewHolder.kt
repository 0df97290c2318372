/*
 * Holds the gamezop item layout and reports taps on its content view to onClick with the holder's
 * adapter position, which the adapter turns into an action-1 call for the item at that position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentGamezopBinding

class GamezopViewHolder
(
    val binding: LayoutInstalledSkinsFragmentGamezopBinding,
    val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    init {
        binding.contentView.setOnClickListener { onClick(adapterPosition) }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}

/*
 * Row holder for WidgetsByYouMessage that uses the remove-ads product layout. Its button hands
 * clicks to TargetClickDispatcher with this holder, and VIEW_TYPE holds 0 as the row's type
 * constant.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import app.listeners.TargetClickDispatcher
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.databinding.IncludeRemoveAdsInAppProductBinding

class WidgetsByYouViewHolder(
    binding: IncludeRemoveAdsInAppProductBinding,
    val onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.button.setOnClickListener(TargetClickDispatcher(this))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

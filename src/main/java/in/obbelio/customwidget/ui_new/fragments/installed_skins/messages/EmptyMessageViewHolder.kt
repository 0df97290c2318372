/*
 * Holds the inflated empty-state layout, rooted at rootLayout; the adapter binds nothing to it
 * after creation.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentEmptyBinding

class EmptyMessageViewHolder
(
    binding: LayoutInstalledSkinsFragmentEmptyBinding
) : RecyclerView.ViewHolder(binding.rootLayout)

/*
 * Shows the installed-skins messages in a RecyclerView and picks a layout for each item from its
 * layoutResId. getItemViewType returns that id, onCreateViewHolder maps it to one of four view
 * holders and wires their clicks to onItemAction, and onBindViewHolder fills each holder from the
 * item at its position. Submitted lists are diffed with DIFF_CALLBACK through ListAdapter.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.imageLoader
import coil.request.ImageRequest

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.IncludeRemoveAdsInAppProductBinding
import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentEmptyBinding
import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentGamezopBinding
import `in`.obbelio.customwidget.databinding.LayoutInstalledSkinsFragmentMessageBinding

/**
 * onItemAction receives the tapped message and an action code: 0 from a message card's primary
 * button, 1 from every other clickable element.
 */
class InstalledSkinsMessagesAdapter(
        val onItemAction: (InstalledSkinsMessage, Int) -> Unit
) : ListAdapter<InstalledSkinsMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    /**
     * The layout id doubles as the view type: BackupSkinsMessage keeps the default message layout,
     * so it reaches the else branch below and gets a MessageViewHolder, while GamezopMessage gets
     * a GamezopViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.include_remove_ads_in_app_product -> {
                // The click callback looks up currentList at tap time, so onItemAction gets
                // whatever item sits at that position when WidgetsByYouViewHolder invokes
                // onItemClick.
                viewHolder = WidgetsByYouViewHolder(
                    IncludeRemoveAdsInAppProductBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.include_remove_ads_in_app_product, parent, false)
                    ),
                    onItemClick = { onItemAction(currentList[it], 1) }
                )
            }
            R.layout.layout_installed_skins_fragment_gamezop -> {
                viewHolder = GamezopViewHolder(
                    LayoutInstalledSkinsFragmentGamezopBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_installed_skins_fragment_gamezop, parent, false)
                    ),
                    onClick = { onItemAction(currentList[it], 1) }
                )
            }
            // The empty-state holder gets no click callback, so it never reaches onItemAction.
            R.layout.layout_installed_skins_fragment_empty -> {
                viewHolder = EmptyMessageViewHolder(
                    LayoutInstalledSkinsFragmentEmptyBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_installed_skins_fragment_empty, parent, false)
                    )
                )
            }
            else -> {
                // Every view type not matched above, including the default message layout, ends up
                // here. The secondary button sends action 1 and the primary button sends action 0.
                viewHolder = MessageViewHolder(
                    LayoutInstalledSkinsFragmentMessageBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_installed_skins_fragment_message, parent, false)
                    ),
                    onFirstClick = { onItemAction(currentList[it], 1) },
                    onSecondClick = { onItemAction(currentList[it], 0) }
                )
            }
        }
        (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The line above marks every holder full span, so each message fills the whole row; its
        // cast holds only when the list uses a StaggeredGridLayoutManager.
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Binding branches on the holder's class, not on the view type; EmptyMessageViewHolder and
        // WidgetsByYouViewHolder get no data here.
        val message = getItem(position)

        when (viewHolder) {
            is MessageViewHolder -> {
                // Text, button label and image are all set on every bind, so a recycled holder
                // shows nothing left over from its previous message.
                viewHolder.binding.textView.text = message.text
                viewHolder.binding.secondaryButton.text = message.buttonText
                viewHolder.binding.imageView.setImageResource(message.imageResId)
            }

            is WidgetsByYouViewHolder -> {
            }

            is GamezopViewHolder -> {
                // The image source depends on the message subtype, and Coil loads it
                // asynchronously into imageView. A message of any other type leaves the image as
                // it was.
                if (message is WidgetsByYouMessage) {
                    with(viewHolder.binding.imageView) {
                        context.imageLoader.enqueue(
                                ImageRequest.Builder(context)
                                        .data(message.iconResId)
                                        .target(this)
                                        .build()
                        )
                    }
                } else if (message is GamezopMessage) {
                    with(viewHolder.binding.imageView) {
                        context.imageLoader.enqueue(
                                ImageRequest.Builder(context)
                                        .data(message.imageResId2)
                                        .target(this)
                                        .build()
                        )
                    }
                } else if (message is QurekaMessage) {
                    with(viewHolder.binding.imageView) {
                        context.imageLoader.enqueue(
                                ImageRequest.Builder(context)
                                        .data(message.iconResId)
                                        .target(this)
                                        .build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Both checks compare with ==. The message classes shown here don't override equals, so this
     * is identity: a newly constructed BackupSkinsMessage counts as a new item, while the
     * EmptyMessage object always matches itself.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<InstalledSkinsMessage>() {
        override fun areItemsTheSame(
                oldItem: InstalledSkinsMessage,
                newItem: InstalledSkinsMessage
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
                oldItem: InstalledSkinsMessage,
                newItem: InstalledSkinsMessage
        ): Boolean = oldItem == newItem
    }
}

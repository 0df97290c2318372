/*
 * Shows weather icon sets as rows, each with its own horizontal strip of images drawn by
 * WeatherImagesAdpater from the item's images list. Row taps and action-button taps come back from
 * WeatherIconsViewHolder as adapter positions. They are turned into items with getItem and handed
 * to the Listener. Diffing relies on the data-class equality of WeatherIconItem.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class WeatherIconsAdpater(
    val context: Context,
    val listener: Listener
) : ListAdapter<WeatherIconItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()){

    interface Listener{
        fun onItemClicked(item: WeatherIconItem)
        fun onItemLongClicked(item: WeatherIconItem)
    }

    /**
     * The cast holds because onCreateViewHolder builds only WeatherIconsViewHolder and there is
     * one view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WeatherIconsViewHolder).apply {
            // Holders are recycled, so the button is hidden first; otherwise a holder that last
            // showed a custom set would keep it visible on the default row.
            actionButton.visibility = View.GONE
            val item = getItem(position)
            if (item is WeatherIconItem.CustomWeatherIconItem) {
                actionButton.visibility = View.VISIBLE
                titleView.text = item.title
                // Each bind builds a fresh layout manager and image adapter, so the inner strip is
                // rebuilt even when the same holder is rebound.
                iconsRecyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                iconsRecyclerView.adapter =
                    WeatherImagesAdpater(context).apply { submitList(item.images)}
            }
            else if (item is WeatherIconItem.DefaultWeatherIconItem){
                titleView.text = context.getString(R.string.default_)
                iconsRecyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                iconsRecyclerView.adapter =
                    WeatherImagesAdpater(context).apply { submitList(item.images)}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_weather_images_item, parent, false)

        // The item is looked up at click time, so the listener gets whatever the list holds at
        // that position then.
        return WeatherIconsViewHolder(view,
            object : WeatherIconsViewHolder.Listener {
                override fun onItemClicked(position: Int) {
                    // A tap on the row is reported as onItemClicked, while the action button
                    // reports onItemLongClicked.
                    listener.onItemClicked(getItem(position))
                }

                override fun onActionClicked(position: Int) {
                    listener.onItemLongClicked(getItem(position))
                }

            })
    }

    /**
     * Both checks use full equality, so renaming a custom set from "A" to "B" makes the diff treat
     * it as a different item, not a changed one.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<WeatherIconItem>() {
        override fun areItemsTheSame(
            oldItem: WeatherIconItem,
            newItem: WeatherIconItem
        ) = oldItem==newItem
        override fun areContentsTheSame(
            oldItem: WeatherIconItem,
            newItem: WeatherIconItem
        ) = oldItem == newItem
    }
}

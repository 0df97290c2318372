/*
 * Shows a list of icon image paths, each loaded by Picasso into a layout_weather_icon row. Items
 * are plain strings, and equality decides both identity and content, so equal paths count as the
 * same item. Asset URLs go to Picasso as strings, and any other string is treated as a local file
 * path.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R

import java.io.File

class WeatherImagesAdpater constructor(
    context: Context
) : ListAdapter<String, WeatherImagesViewHolder>(
    DIFF_CALLBACK()
) {

    class DIFF_CALLBACK : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: WeatherImagesViewHolder, position: Int) {
        val item = getItem(position)
        if (item.startsWith("file:///android_asset")){
            Picasso.get().load(item).into(holder.imageView, null)
        }else{
            Picasso.get().load(File(item)).into(holder.imageView, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherImagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_weather_icon, parent, false)
        return WeatherImagesViewHolder(view)
    }
}

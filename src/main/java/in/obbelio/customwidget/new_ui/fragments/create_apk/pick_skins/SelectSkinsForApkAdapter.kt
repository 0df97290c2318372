/*
 * Lists the skins the user can pick from, each row showing a title, a thumbnail and a mark when
 * selected. Rows come from lists submitted to ListAdapter and diffed by whole-item equality. Taps
 * go from the holder back here, which looks up the current item and passes it with its position to
 * the Listener. This adapter never changes selection itself, so the listener has to submit a new
 * list for a mark to change.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.InstalledSkinItem
import java.io.File

class SelectSkinsForApkAdapter(private val listener: Listener): ListAdapter<SelectSkinForApkItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK()
) {

    interface Listener {
        fun onItemClicked(pos: Int, item: SelectSkinForApkItem)
    }

    /**
     * Both checks compare whole items, so an item whose selection flag changes never matches its
     * old version.
     */
    class DIFF_CALLBACK: DiffUtil.ItemCallback<SelectSkinForApkItem>() {
        override fun a(
            oldItem: SelectSkinForApkItem,
            newItem: SelectSkinForApkItem): Boolean {
            val areSame = oldItem == newItem
            return areSame
        }
        override fun b(
            oldItem: SelectSkinForApkItem,
            newItem: SelectSkinForApkItem
        ): Boolean {
            val areSame = oldItem == newItem
            return areSame
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates SelectSkinForApkViewHolder.
        val selectSkinForApkViewHolder = holder as SelectSkinForApkViewHolder
        val item = getItem(i)
        // The title is taken from the skin's info through InstalledSkinItem.getTitle.
        selectSkinForApkViewHolder.titleTxt.text =
            InstalledSkinItem.getTitle(item.installedSkinItem.skinInfo)
        val thumbnail = item.installedSkinItem.skinInfo.thumbnail
        // A null thumbnail shows the error icon instead, so a recycled holder never keeps a
        // previous skin's image.
        if (thumbnail != null) {
            // The thumbnail is a file path loaded by Picasso with no callback, so load errors are
            // not reported here.
            Picasso.get().load(File(thumbnail))
                .into(selectSkinForApkViewHolder.imageView, null)
        } else {
            selectSkinForApkViewHolder.imageView.setImageResource(R.drawable.ic_error_outline_grey_24dp)
        }
        // Set on every bind, and GONE rather than INVISIBLE, so a recycled holder never shows a
        // mark from another item.
        selectSkinForApkViewHolder.selectionIndicator.visibility =
            if(item.isSelected) View.VISIBLE else View.GONE
        Log.d("UCCW", "SelectSkinForApkItem: bind ${item.isSelected}")
    }

    /**
     * The view type is ignored; every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(group.context).inflate(
            R.layout.install_skins_fragment_item, group, false
        )
        // Clicks report an adapter position, and the item is read from the current list when the
        // click happens rather than when the view was bound.
        return SelectSkinForApkViewHolder(view, object : SelectSkinForApkViewHolder.Listener {
            override fun onItemClick(pos: Int) {
                val item = getItem(pos)
                listener.onItemClicked(pos, item)
            }
        })
    }
}

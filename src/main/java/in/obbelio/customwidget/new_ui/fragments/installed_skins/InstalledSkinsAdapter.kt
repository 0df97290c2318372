/*
 * Shows installed skins in a staggered-grid RecyclerView and picks one of three row kinds from
 * each item's layout resource. Local skins load a thumbnail file. APK skins and APK label rows
 * load URIs built by ApkSkinImagesRequestHandler. Taps are turned into skins by adapter position
 * and passed to the caller's Listener.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.image.ApkSkinImagesRequestHandler
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import java.io.File

class InstalledSkinsAdapter(private val listener: Listener) :
    ListAdapter<InstalledSkinItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {
    /**
     * Callbacks for the hosting screen; each one gets the skin of the tapped row, and the menu
     * callback also gets the clicked view.
     */
    interface Listener {
        fun onSkinSelected(skinInfo: UccwSkinInfo)
        fun onSkinLabelClicked(skinInfo: UccwSkinInfo)
        fun onSkinMenuClicked(view: View, skinInfo: UccwSkinInfo)
    }

    /**
     * Both checks compare whole data-class instances, so any changed field makes DiffUtil treat
     * the row as a new item rather than an updated one.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<InstalledSkinItem>() {
        override fun areItemsTheSame(oldItem: InstalledSkinItem, newItem: InstalledSkinItem): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: InstalledSkinItem, newItem: InstalledSkinItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly and choose the holder class from it.
     */
    override fun getItemViewType(position: Int) = getItem(position).layout

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This cast needs a StaggeredGridLayoutManager on the RecyclerView; with any other layout
        // manager it throws.
        val params =
            holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Rows default to a single column; only the label branch below widens itself to the full
        // span.
        params.isFullSpan = false
        when (holder) {
            is LocalSkinViewHolder -> {
                holder.nameView.text = InstalledSkinItem.formatSkinName(item.skinInfo)
                // A local skin with no thumbnail path falls back to the browse drawable.
                item.skinInfo.thumbnail?.let {
                    Picasso.get().load(File(it)).into(holder.iconView, null)
                } ?: holder.iconView.setImageResource(R.drawable.ic_browse)
                holder.menuBtn.isVisible = item.showSkinOptions
                holder.touchAnim.isVisible = item.showTouchAnim
            }
            is ApkSkinViewHolder -> {
                holder.nameView.text = InstalledSkinItem.formatSkinName(item.skinInfo)
                // APK3 skins and other APK skins use different URI builders; both ask for a square
                // image apkThumbSize wide on each side.
                val uri = if (item.skinInfo.isApk3Skin()) {
                    ApkSkinImagesRequestHandler.getApk3SkinThumbnailUri(
                        item.skinInfo.packageNameOfApkSkin,
                        item.skinInfo.thumbnail,
                        item.apkThumbSize, item.apkThumbSize
                    )
                } else {
                    ApkSkinImagesRequestHandler.getApkSkinThumbnailUri(
                        item.skinInfo.packageNameOfApkSkin,
                        item.skinInfo.thumbnail,
                        item.apkThumbSize,
                        item.apkThumbSize
                    )
                }
                Picasso.get().load(uri).into(holder.iconView, null)
            }
            is ApkSkinLabelViewHolder -> {
                // Label rows stretch across every column and show the APK's app icon instead of a
                // skin thumbnail.
                params.isFullSpan = true
                holder.labelView.text = InstalledSkinItem.formatSkinName(item.skinInfo)
                val uri = ApkSkinImagesRequestHandler.getApkIconUri(
                    item.skinInfo.packageNameOfApkSkin
                )
                Picasso.get().load(uri).into(holder.iconView, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any layout id other than the two skin layouts falls through to the label holder, so a
        // new row layout needs its own branch here.
        return when (viewType) {
            R.layout.item_installed_skin ->
                LocalSkinViewHolder(
                    view,
                    object : LocalSkinViewHolder.Listener {
                        override fun onItemClick(pos: Int) = listener.onSkinSelected(getSkinInfoAt(pos))
                        override fun onMenuClick(menu: View, pos: Int) = listener.onSkinMenuClicked(menu, getItem(pos).skinInfo)
                    }
                )
            R.layout.item_installed_apk_skin ->
                ApkSkinViewHolder(
                    view,
                    object : ApkSkinViewHolder.Listener {
                        override fun onItemClick(pos: Int) = listener.onSkinSelected(getSkinInfoAt(pos))
                    }
                )
            else ->
                ApkSkinLabelViewHolder(
                    view,
                    object : ApkSkinLabelViewHolder.Listener {
                        override fun onItemClick(pos: Int) {
                            listener.onSkinLabelClicked(getSkinInfoAt(pos))
                        }
                    }
                )
        }
    }

    /**
     * Maps a click position back to its skin; getItem throws if pos is outside the current list.
     */
    private fun getSkinInfoAt(pos: Int): UccwSkinInfo {
        return getItem(pos).skinInfo
    }
}

/*
 * Shows installed skins in a staggered grid with three row kinds: local skins, APK skins, and
 * full-width labels for an APK skin package. Each item's layout resource doubles as its view type,
 * so onCreateViewHolder inflates it directly and picks the holder by it, while onBindViewHolder
 * fills the holder by its class. Holders report clicks as adapter positions, which are turned back
 * into UccwSkinInfo through getItem and passed to the Listener. Images load through Picasso, from
 * a thumbnail file for local skins or from URIs built by ApkSkinImagesRequestHandler.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.image.ApkSkinImagesRequestHandler
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import java.io.File

class InstalledSkinsAdapter(val listener: Listener) : ListAdapter<InstalledSkinItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onSkinClick(skinInfo: UccwSkinInfo)
        fun onSkinOptionsClick(view: View, skinInfo: UccwSkinInfo)
        fun onSkinInfoClick(skinInfo: UccwSkinInfo)
    }

    /**
     * The item's layout resource id is the view type, so onCreateViewHolder can inflate it without
     * a lookup table.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Reset on every bind so that only the label case below spans the whole row.
        lp.isFullSpan = false
        when (holder) {
            is LocalSkinViewHolder -> {
                holder.titleView.text = InstalledSkinItem.getDisplayName(item.skinInfo)
                // A skin with no thumbnail path falls back to the bundled launcher background
                // drawable.
                item.skinInfo.thumbnail?.let {
                    Picasso.get().load(File(it)).into(holder.iconView)
                } ?: holder.iconView.setImageResource(R.drawable.ic_launcher_background)
                holder.menuButton.visibility = if (item.showSkinOptions) View.VISIBLE else View.GONE
                holder.actionView.visibility = if (item.showTouchAnim) View.VISIBLE else View.GONE
            }
            is ApkSkinViewHolder -> {
                holder.textView.text = InstalledSkinItem.getDisplayName(item.skinInfo)
                // Both width and height use apkThumbSize, so APK thumbnails are requested as
                // squares; APK3 skins need a different URI form.
                val uri = if (item.skinInfo.isApk3Skin) {
                    ApkSkinImagesRequestHandler.buildApk3ThumbUri(item.skinInfo.packageNameOfApkSkin, item.skinInfo.thumbnail,
                            item.apkThumbSize, item.apkThumbSize)
                } else {
                    ApkSkinImagesRequestHandler.buildApkThumbUri(item.skinInfo.packageNameOfApkSkin, item.skinInfo.thumbnail,
                            item.apkThumbSize, item.apkThumbSize)
                }
                Picasso.get().load(uri).into(holder.imageView)
            }
            is ApkSkinLabelViewHolder -> {
                // Labels span every column, so each one starts a new full-width row above its
                // package's skins.
                lp.isFullSpan = true
                holder.textView.text = InstalledSkinItem.getDisplayName(item.skinInfo)
                val uri = ApkSkinImagesRequestHandler.getApkIconUri(item.skinInfo.packageNameOfApkSkin)
                Picasso.get().load(uri).into(holder.icon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than the two skin layouts gets a label holder, so an unknown layout
        // id still binds as a label.
        return when (viewType) {
            R.layout.list_item_local_skin -> {
                LocalSkinViewHolder(view, object : LocalSkinViewHolder.Listener {
                    override fun onSkinClick(position: Int) {
                        listener.onSkinClick(getSkinInfo(position))
                    }

                    override fun onMenuClick(it: View, position: Int) {
                        listener.onSkinOptionsClick(it, getItem(position).skinInfo)
                    }
                })
            }
            R.layout.list_item_apk_skin -> {
                ApkSkinViewHolder(view, object : ApkSkinViewHolder.Listener {
                    override fun onItemClick(position: Int) {
                        listener.onSkinClick(getSkinInfo(position))
                    }
                })
            }
            else -> {
                ApkSkinLabelViewHolder(view, object : ApkSkinLabelViewHolder.Listener {
                    // The label's delete button is reported through onSkinInfoClick with the label
                    // item's skin info.
                    override fun onDeleteClick(position: Int) {
                        listener.onSkinInfoClick(getSkinInfo(position))
                    }
                })
            }
        }
    }

    /**
     * The position comes from the holder's click, so it must still index the current list when the
     * click is handled.
     */
    private fun getSkinInfo(position: Int) = getItem(position).skinInfo

    private var activeItemPosition = RecyclerView.NO_POSITION

    fun setActiveItemPosition(position: Int) {
        activeItemPosition = position
    }


    /**
     * Both checks use equals, so an item whose fields change counts as a removal plus an insertion
     * rather than an in-place change.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<InstalledSkinItem>() {
        override fun areItemsTheSame(oldItem: InstalledSkinItem, newItem: InstalledSkinItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: InstalledSkinItem, newItem: InstalledSkinItem): Boolean {
            return oldItem == newItem
        }
    }
}

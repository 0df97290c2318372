/*
 * A file row that binds its name and loads two drawable resources, imgSrc and favImg, through
 * Picasso into the holder's image and favourite icon views.
 */
package `in`.sytatra.file_explorer_2

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

data class FileItem(val fileName: String, val imgSrc: Int, val favImg: Int) : Item {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fileHolder = holder as FileItemViewHolder
        fileHolder.nameView.text = fileName
        Log.d("FileItem", "FileItem: fav$favImg")
        Picasso.get().load(favImg)
            .into(fileHolder.favoriteIcon, null)
        Picasso.get().load(imgSrc)
            .into(fileHolder.imageView, null)
    }

    override fun getViewType(): Int {
        return R.layout.item_file
    }
}

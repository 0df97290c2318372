/*
 * Shows a list of fonts in a RecyclerView, with each row drawn in its own typeface and labelled
 * from the font path. Items are FontItem values given to ListAdapter, which compares them with
 * DIFF_CALLBACK. When a row is clicked, its position is mapped back to its item, and the Font is
 * handed to the Listener as the chosen font. Rows are inflated from uccw_select_fonts_item.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.typeface.TypefaceUtils
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import org.apache.commons.io.FilenameUtils

class FontsAdpater(
        val context: Context,
        val listener: Listener
) :
        ListAdapter<FontItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                viewHolder as FontsViewHolder
                val font = getItem(position).font
                // Type 2 fonts are loaded as external typefaces, and every other type is loaded
                // from assets. The same type code also decides the label format below.
                val isUccw = font.type == 2
                val typeface = TypefaceUtils.getTypeface(context, if (isUccw) TypefaceUtils.TEXT_TYPEFACE_TYPE_EXTERNAL else TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET, font.path)
                // View holders are reused, so a failed load must reset the typeface to
                // Typeface.DEFAULT. Otherwise the row would keep the typeface of the font it
                // showed before.
                if (typeface != null) {
                        viewHolder.nameView.typeface = typeface
                }
                else {
                        viewHolder.nameView.typeface = Typeface.DEFAULT
                }

                if (font.path != null) {
                        // Type 0 shows the path as-is. Other types show FilenameUtils.getBaseName of the
                        // path, and type 2 adds a ". " prefix.
                        if (font.type == 0)
                                viewHolder.nameView.text = font.path
                        else {
                                var value = FilenameUtils.getBaseName(font.path)
                                if (font.type == 2)
                                        value = ". $value"
                                viewHolder.nameView.text = value
                        }
                }
                // The icon is shown only when showTouchAnim is true. GONE also removes it from the
                // layout, so it takes up no space.
                viewHolder.iconView.visibility = if (getItem(position).showTouchAnim) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
                return FontsViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.uccw_select_fonts_item,
                                parent,
                                false
                        ),
                        object : FontsViewHolder.Listener {
                                // The holder reports only its position. The adapter looks up the
                                // item at that position and passes just its Font on to the
                                // listener.
                                override fun onItemClick(position: Int) {
                                        listener.onFontSelected(
                                                getItem(position).font
                                        )
                                }
                        }
                )
        }

        /**
         * Both checks use data-class equality over font and showTouchAnim. As a result, an item
         * whose flag changes counts as a different item, and DiffUtil treats it as a removal plus
         * an insertion rather than a change in place.
         */
        class DIFF_CALLBACK : DiffUtil.ItemCallback<FontItem>() {
                override fun areItemsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
                        return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
                        return oldItem == newItem
                }
        }

        interface Listener {
                fun onFontSelected(selectedFont: Font)
        }
}

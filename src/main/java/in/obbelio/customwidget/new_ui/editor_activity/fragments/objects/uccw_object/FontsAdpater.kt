/*
 * Shows FontItem rows in a RecyclerView, drawing each label in that font's own typeface and
 * reporting taps back to the listener as Font selections. Lists arrive through
 * ListAdapter.submitList and are diffed with DIFF_CALLBACK. Each holder made in onCreateViewHolder
 * forwards clicks by position. onBindViewHolder sets the typeface, the label and the
 * touch-animation visibility from the item.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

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
    private val context: Context,
    private val listener: Listener
) : ListAdapter<FontItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onFontSelected(font: Font)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FontsViewHolder).run {
            val fontItem = getItem(position)
            val font = fontItem.font

            // Font type 2 is passed to TypefaceUtils as 0, and every other type as 1. A null
            // typeface falls back to Typeface.DEFAULT.
            val fontType = if (font.type == 2) 0 else 1
            val typeface = TypefaceUtils.getTypeface(context, fontType, font.path)
            if (typeface != null) {
                nameText.typeface = typeface
            } else {
                nameText.typeface = Typeface.DEFAULT
            }

            // Type 0 shows the path as it is, and other types pass it through FilenameUtils.a.
            // When the path is null the text is not set, so the holder keeps what it showed
            // before.
            font.path?.let {
                if (font.type == 0) {
                    nameText.text = it
                } else {
                    nameText.text = FilenameUtils.a(it)
                }
            }

            touchAnim.visibility = if (fontItem.showTouchAnim) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fonts, parent, false)
        return FontsViewHolder(view, object : FontsViewHolder.Listener {
            override fun onItemClick(position: Int) {
                // The item is looked up at click time from the position the holder reports, so the
                // callback follows the list as it is then.
                listener.onFontSelected(getItem(position).font)
            }
        })
    }

    /**
     * Both checks use FontItem's equality. Items that are not equal are treated as different
     * items, not as changed contents of the same item.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<FontItem>() {
        override fun areItemsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
            return oldItem == newItem
        }
    }

}

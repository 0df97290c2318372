/*
 * Offers a two-choice dialog, default or custom, where SetDefaultCustomDialogAdapter draws each
 * row with a title and an icon. Choosing a row dismisses the dialog and passes the row's index to
 * callback: 0 for default and 1 for custom, following the order of items. The positive button uses
 * the cancel string and closes the dialog without calling callback.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R

class SetDefaultCustomDialog(val context: Context, val title:String, val defaultIconRes:Int, val customIconRes:Int, val callback: (which: Int) -> Unit) {

    fun show() {
        val defaultTitle = context.getString(R.string.default_)
        val customTitle = context.getString(R.string.custom)
        val items = listOf(
            SetDefaultCustomDialogItem(defaultTitle, defaultIconRes),
            SetDefaultCustomDialogItem(customTitle, customIconRes)
        )

        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            // No item is preselected
            .setSingleChoiceItems(SetDefaultCustomDialogAdapter(context, items), -1, { dialog, which ->
                dialog.dismiss()
                callback(which)
            })
            .setPositiveButton(R.string.activity_editor_dialog_cancel, { _, _ -> })
            .show()
    }


    data class SetDefaultCustomDialogItem(val title: String, val icon:Int)

    /**
     * Backs the single-choice list with its own rows: getCount, getItem and getItemId read items
     * directly, and each item's id equals its position.
     */
    class SetDefaultCustomDialogAdapter(context: Context, private val items: List<SetDefaultCustomDialogItem>) :
        ArrayAdapter<SetDefaultCustomDialogItem>(context, R.layout.item_image, R.id.title, items) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Caches the title and image views of one row view.
         */
        class MyViewHolder (contentView: View) {
            var textView : TextView = contentView.findViewById(R.id.title)
            var iconView : ImageView = contentView.findViewById(R.id.imageView)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): SetDefaultCustomDialogItem {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * When the list supplies a convertView, it is reused and its MyViewHolder is taken from
         * the tag set at inflation, so findViewById runs only once per row view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            val contentView: View
            val viewHolder: MyViewHolder

            if (convertView == null) {
                contentView = inflater.inflate(R.layout.item_image, parent, false)
                viewHolder = MyViewHolder(contentView)
                contentView.tag = viewHolder
            } else {
                contentView = convertView
                viewHolder = convertView.tag as MyViewHolder
            }


            // Title and icon are set on every call, because a reused view still shows the previous
            // item's values.
            viewHolder.textView.text = item.title

            Picasso.d().f(item.icon).b(viewHolder.iconView, null)
            return contentView
        }
    }
}

/*
 * Offers two rows, Default and Custom, each with its own icon, in a single-choice Material dialog
 * with nothing preselected. Tapping a row dismisses the dialog and passes its index to onSelected.
 * The nested adapter draws each SetDefaultCustomDialogItem into item_set_default_custom_dialog and
 * caches its views in a holder kept in the row's tag. Picasso loads the icon.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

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

class SetDefaultCustomDialog(private val context: Context,
                             private val title: String, private val defaultIcon: Int,
                             private val customIcon: Int,
                             val onSelected: (Int) -> Unit) {


    fun show() {
        // The order of this list fixes the index sent to onSelected: 0 for Default, 1 for Custom.
        val items = listOf(
            SetDefaultCustomDialogItem(context.getString(R.string.default_),
                defaultIcon),
            SetDefaultCustomDialogItem(
                context.getString(R.string.custom),
                customIcon
            )
        )

        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            // -1: no item is checked initially
            .setSingleChoiceItems(SetDefaultCustomDialogAdapter(context, items), -1) { dialogInterface, which ->
                dialogInterface.dismiss()
                onSelected(which)
            }
            .setPositiveButton(R.string.close) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()

    }


    class SetDefaultCustomDialogAdapter constructor(context: Context,
                                                    private val items: List<SetDefaultCustomDialogItem>
    ) :
            ArrayAdapter<SetDefaultCustomDialogItem>(context, R.layout.item_set_default_custom_dialog, R.id.textview_title_item, items) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Count, item and id all come from the list passed in. An item's id is just its position.
         */
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): SetDefaultCustomDialogItem? {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]

            val myViewHolder: MyViewHolder

            val contentView: View
            // A new row is inflated and its holder is stored as the tag. A recycled row reuses
            // that holder, so the cast holds only for rows built by this method.
            if (convertView == null) {
                contentView = inflater.inflate(R.layout.item_set_default_custom_dialog, parent, false)
                myViewHolder = MyViewHolder(contentView)
                contentView.tag = myViewHolder
            } else {
                contentView = convertView
                myViewHolder = convertView.tag as MyViewHolder
            }

            myViewHolder.apply {
                titleView.text = item.title
                // The icon Int is loaded as a drawable resource id, which replaces any icon left
                // over from a recycled row.
                Picasso.get().load(item.icon).into(iconView)
            }
            return contentView
        }

        private class MyViewHolder constructor(contentView: View) {
            internal val titleView: TextView = contentView.findViewById(R.id.textview_title_item)
            internal val iconView: ImageView = contentView.findViewById(R.id.imageview_icon_item)
        }

    }

    /**
     * icon is a drawable resource id, as loaded by Picasso in getView.
     */
    data class SetDefaultCustomDialogItem(val title: String, val icon: Int)
}

/*
 * Lists the given SingleChoiceControlNew items by title in a Material single-choice dialog with
 * nothing preselected. A tap dismisses the dialog and reports the tapped index to onSelected. No
 * button is added, so closing the dialog any other way reports nothing. MyAdapter inflates
 * option_dialog_item rows and keeps each row's TextView in a ViewHolder stored as the view's tag.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew

class SingleChoiceDialog(private val context: Context,
                         private val title: String,
                         private val items: List<SingleChoiceControlNew.Item>,
                         val onSelected: (Int) -> Unit) {

    fun show() {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            // -1: no item is checked initially
            .setSingleChoiceItems(
                MyAdapter(context, items),
                -1
            ) { dialogInterface, which ->
                dialogInterface.dismiss()
                // which is the row's position in items, so callers can index their own list with
                // it.
                onSelected(which)
            }
            .show()
    }


    private class MyAdapter constructor(context: Context, private val items: List<SingleChoiceControlNew.Item>) : ArrayAdapter<SingleChoiceControlNew.Item>(context, R.layout.option_dialog_item, R.id.option_dialog_item, items) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): SingleChoiceControlNew.Item? {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            val viewHolder: ViewHolder
            val returnView: View
            // The TextView is looked up only when a row is first inflated. Recycled rows get it
            // back from their tag.
            if (convertView == null) {
                viewHolder = ViewHolder()
                returnView = inflater.inflate(R.layout.option_dialog_item, parent, false)
                viewHolder.textView = returnView.findViewById(R.id.option_dialog_item)
                returnView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
                returnView = convertView
            }

            // Never null here, because every holder gets its TextView when its row is inflated.
            val textView = viewHolder.textView!!
            // A null title shows as an empty row, and this also clears text left on a recycled
            // row.
            textView.text = item.title ?: ""

            return returnView
        }

        private class ViewHolder {
            internal var textView: TextView? = null
        }
    }
}

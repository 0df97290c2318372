/*
 * Shows a Material alert dialog that lists the given items as single-choice rows with nothing
 * preselected. Tapping a row dismisses the dialog and passes that row's position to the callback.
 * The nested adapter puts each item's text into the list row layout and reuses recycled rows
 * through a holder kept in the view's tag.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew

class SingleChoiceDialog(
    private val context: Context,
    private val title: String,
    private val items: List<SingleChoiceControlNew.Item>,
    private val callback: (position: Int) -> Unit
) {

    /**
     * The adapter is backed directly by the constructor list, so the count, the item and the id
     * all come from it. An item's id is its position, so position 2 gives id 2.
     */
    class MyAdapter(context: Context, private val items: List<SingleChoiceControlNew.Item>)
        : ArrayAdapter<SingleChoiceControlNew.Item>(context, R.layout.myss_list_item1, R.id.myss_listItem_title, items) {

        private val inflater = LayoutInflater.from(context)

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        private class ViewHolder {
            var textView: TextView? = null
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val model = items[position]

            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = inflater.inflate(R.layout.myss_list_item1, parent, false)
                holder.textView = view.findViewById(R.id.myss_listItem_title)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            // A null text shows as an empty string, so a recycled row never keeps the previous
            // item's text.
            holder.textView!!.text = model.text ?: ""

            return view
        }
    }

    fun show() {

        val builder = MaterialAlertDialogBuilder(context)

        builder.setTitle(title)

        val adapter = MyAdapter(context, items)

        val clickListener = { dialog: DialogInterface, j: Int ->
            dialog.dismiss()
            callback(j)
        }

        // The checked index -1 leaves every row unchecked at first. The listener's index is the
        // adapter position, which is the index into items.
        builder.setSingleChoiceItems(
            adapter,
            -1,
            clickListener
        )
        builder.show()
    }
}

/*
 * Shows a searchable dialog that lists a localized default entry followed by every ID from
 * TimeZone.getAvailableIDs, and hands the picked string to onTimeZoneChosen. A nested adapter
 * keeps a filtered copy of the list, and the search field rewrites that copy on each edit. The
 * view holder reports clicks by position, so the adapter maps each click back to a string in that
 * filtered copy. The base onTimeZoneChosen does nothing, and subclasses decide where the chosen ID
 * is stored.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

import java.util.TimeZone

open class TimezoneBaseCommand : UccwObjectCommand() {

    /**
     * Binds one list_item_2 row. The whole clickableFrame, not just the text, forwards its adapter
     * position to the listener.
     */
    class TimeZoneViewHolder(view: View, val listener: Listener) :
        RecyclerView.ViewHolder(view) {

        val textView: TextView = view.findViewById(R.id.item2)

        interface Listener {
            fun onPositionClicked(position: Int)
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }

        init {
            view.findViewById<View>(R.id.clickableFrame)
                .setOnClickListener { listener.onPositionClicked(adapterPosition) }
        }
    }

    class TimeZoneAdapter(
        val allItems: List<String>,
        val listener: Listener
    ) : RecyclerView.Adapter<TimeZoneViewHolder>() {

        interface Listener {
            fun onItemSelected(item: String)
        }

        /**
         * Starts as a full copy of allItems. It is both what the list shows and what clicks index,
         * and the search watcher clears and refills it.
         */
        val filteredItems = mutableListOf<String>()

        init {
            filteredItems.addAll(allItems)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneViewHolder {
            return TimeZoneViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_2, parent, false),
                object : TimeZoneViewHolder.Listener {
                    override fun onPositionClicked(position: Int) {
                        // Positions refer to filteredItems, so after filtering, a click on the
                        // second visible row picks the second match rather than the second entry
                        // of allItems.
                        listener.onItemSelected(filteredItems[position])
                    }
                }
            )
        }

        override fun getItemCount(): Int {
            return filteredItems.size
        }

        override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
            holder.textView.text = filteredItems[position]
        }
    }

    override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
        val layout = editObjectFragment.layoutInflater.inflate(R.layout.dialog_searchable_list,
            null)

        // The dialog is built before the adapter so that the selection listener can dismiss it.
        val dialog = MaterialAlertDialogBuilder(editObjectFragment.requireContext()).apply {
            setTitle(R.string.title_select_timezone)
            setView(layout)
            setPositiveButton(R.string.common_close) { dialogInterface, _ -> dialogInterface.dismiss() }
        }.create()

        // The default label sits at index 0, ahead of the system IDs. When chosen, it is passed on
        // as that label string, just like any other entry.
        val timezones = mutableListOf(editObjectFragment.getString(R.string.default_value))
        timezones.addAll(TimeZone.getAvailableIDs())

        val adapter = TimeZoneAdapter(
            timezones,
            object: TimeZoneAdapter.Listener {
                override fun onItemSelected(item: String) {
                    dialog.dismiss()
                    onTimeZoneChosen(item, editObjectFragment)
                }
            }
        )

        layout.findViewById<EditText>(R.id.searchText).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                if (text != null) {
                    adapter.filteredItems.clear()
                    // This is a case-insensitive substring match, so the query "lond" keeps
                    // "Europe/London". An empty query matches every entry and restores the full
                    // list, default label included.
                    val filteredItems = timezones.filter { it.contains(text.toString(), true) }
                    adapter.filteredItems.addAll(filteredItems)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        layout.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(editObjectFragment.requireContext())
            this.adapter = adapter
        }

        dialog.show()
    }

    /**
     * Called after the dialog has been dismissed, with the exact string of the chosen row.
     */
    open fun onTimeZoneChosen(timeZoneId: String, editObjectFragment: EditObjectFragment) {

    }
}

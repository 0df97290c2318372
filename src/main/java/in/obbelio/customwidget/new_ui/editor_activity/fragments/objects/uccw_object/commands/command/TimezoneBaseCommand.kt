/*
 * Shows a searchable dialog of time zone IDs, with a localized default entry first, and passes the
 * tapped entry to onTimeZoneSelected, which subclasses override to store it. execute builds the
 * list once through buildTimeZoneList and connects it to a TimeZoneAdapter. The adapter's click
 * listener first dismisses the dialog and then calls the hook. A text watcher on the search field
 * rebuilds the adapter's displayedItems from its unchanged items list. A row click travels from
 * the view holder as a position, and the adapter turns that position back into the string shown on
 * screen.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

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
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import java.util.TimeZone

open class TimezoneBaseCommand : UccwObjectCommand() {

    /**
     * The dialog is created before the adapter so that the adapter's listener can capture it and
     * close it before forwarding the selection.
     */
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val layout = fragment.layoutInflater.inflate(R.layout.dialog_time_zone, null)

        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
        builder.setTitle(R.string.str_time_zone_id)
        builder.setView(layout)
        // The empty handler exists only to add a cancel button; the dialog closes by itself when
        // that button is pressed.
        builder.setNegativeButton(R.string.cancel) { _, _ ->

        }
        val dialog = builder.create()
        val adapter = TimeZoneAdapter(items = buildTimeZoneList(fragment), listener = { selectedItem ->
            dialog.dismiss()
            onTimeZoneSelected(selectedItem, fragment)
        })
        layout.findViewById<EditText>(R.id.et_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Filtering is a case-insensitive substring match against the full items list,
                    // so typing "lon" keeps "Europe/London". An empty string matches every entry,
                    // which restores the whole list, including the default label.
                    if (s != null) {
                        val filterText = s.toString()
                        adapter.displayedItems.clear()
                        adapter.displayedItems.addAll(adapter.items.filter {
                            it.contains(filterText, ignoreCase = true)
                        })
                        // The whole list is refreshed because its contents are replaced wholesale
                        // rather than edited item by item.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
        val rv = layout.findViewById<RecyclerView>(R.id.recycler_view)
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())
        rv.adapter = adapter
        dialog.show()
    }

    /**
     * Runs after the dialog is dismissed. The argument can be the localized default label rather
     * than a real zone ID, and the base class does nothing with it.
     */
    open fun onTimeZoneSelected(selectedTimeZone: String, fragment: EditObjectFragment) {
        // Subclasses apply the selected time zone
    }

    /**
     * Puts the localized default label at index 0, followed by every ID from
     * TimeZone.getAvailableIDs in the order that call returns them.
     */
    fun buildTimeZoneList(fragment: EditObjectFragment): List<String> {
        return mutableListOf(fragment.getString(R.string.str_default))
            .let {
                val availableIDs = TimeZone.getAvailableIDs()
                it.addAll(availableIDs)
                it
            }
    }

    /**
     * items is the fixed source for filtering, and displayedItems is a mutable copy that the
     * search watcher rewrites. Counting, binding and click handling all read from displayedItems,
     * so positions match the rows on screen.
     */
    class TimeZoneAdapter(
        val items: List<String>, val listener: Listener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val displayedItems = items.toMutableList()
        override fun getItemCount(): Int {
            return displayedItems.size
        }

        override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only TimeZoneViewHolder instances.
            val holder = holder1 as TimeZoneViewHolder
            holder.textView.text = displayedItems[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TimeZoneViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_time_zone, parent, false),
                object : TimeZoneViewHolder.Listener {
                    override fun onPositionClicked(position: Int) {
                        // The position is looked up in displayedItems, so a click on a filtered
                        // list returns the visible ID rather than the entry at that index in
                        // items.
                        listener.onItemSelected(displayedItems[position])
                    }
                }
            )
        }

        fun interface Listener {
            fun onItemSelected(item: String)
        }

    }

    /**
     * Looks up the text view once per holder and reports clicks on the row's root view as the
     * holder's adapter position. The adapter then maps that position to a string.
     */
    class TimeZoneViewHolder(itemView: View, val listener: Listener) :
        RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_time_zone)

        init {
            itemView.findViewById<View>(R.id.root).setOnClickListener {
                listener.onPositionClicked(adapterPosition)
            }
        }

        fun interface Listener {
            fun onPositionClicked(position: Int)
        }
    }

    companion object
}

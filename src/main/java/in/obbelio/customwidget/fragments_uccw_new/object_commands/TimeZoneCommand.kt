/*
 * Provides the time zone setting for a text object in the object properties editor. It is offered
 * only for certain text provider ids. Tapping it opens a searchable dialog of time zone ids.
 * Typing goes through TimeZoneFilterWatcher into TimeZoneAdapter.filter. A row click goes from the
 * view holder through AdapterItemClickListener to the adapter's listener and then to saveTimeZone.
 * saveTimeZone writes the choice into the object's text as JSON, and the summary row is refreshed
 * by parsing that text back.
 */
package `in`.obbelio.customwidget.fragments_uccw_new.object_commands

import android.content.DialogInterface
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
import `in`.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithId
import `in`.obbelio.customwidget.recycler_view.TextSummaryItem
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties

import java.util.TimeZone

open class TimeZoneCommand(fragment: ObjectPropertiesFragment, commandId: Int)
    : ObjectCommand(fragment, commandId) {

    override fun isVisible() : Boolean {
        // Assumes the edited object's properties are TextObjectProperties; any other type throws a
        // ClassCastException here.
        val textObjectProperties = properties as TextObjectProperties

        return when(textObjectProperties.textProviderInfo.getId()) {
            58 -> true
            13 -> true
            12 -> true
            11 -> true
            10 -> true
            14 -> true
            59 -> true
            16 -> true
            1 -> true
            2 -> true
            57 -> true
            3 -> true
            4 -> true
            5 -> true
            6 -> true
            7 -> true
            8 -> true
            9 -> true
            56 -> true
            18 -> true
            else -> false
        }
    }

     override val altId: Int
        get() = 15

    override fun createItem(): RecyclerViewItemWithId =
        TextSummaryItem(commandId,title,R.drawable.ic_time_zone, timeZoneId)

    open val title: String?
        get() = getText(R.string.time_zone)

    override fun onTap() {

        // Rebuilt on every tap, so each dialog starts with the full, unfiltered list.
        val timeZones = allTimeZoneIds

        val adapter = TimeZoneAdapter(timeZones, object : TimeZoneAdapter.Listener {
            override fun onItemSelected(item: String) {
                saveTimeZone(item)
            }
        })

        val dialogView = fragment.editorActivity.layoutInflater.inflate(R.layout.time_zone_selector, null)

        val searchEditTxt = dialogView.findViewById<EditText>(R.id.searchEditTxt)

        searchEditTxt.addTextChangedListener(TimeZoneFilterWatcher(adapter))

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            this.adapter = adapter
        }

        val builder = MaterialAlertDialogBuilder(fragment.editorActivity).apply {
            setTitle(R.string.time_zone)
            setView(dialogView)
            // The positive slot carries the cancel label; its listener does nothing, so the button
            // only closes the dialog.
            setPositiveButton(R.string.cancel,NoOpOnClickListener)
        }

        builder.show()
    }

    /**
     * Replaces the whole text of the object with the JSON of a fresh TimeZoneProperties holding
     * only the chosen id. Subclasses can override it to save the choice differently.
     */
    open fun saveTimeZone(item: String) {
        val textObjectProperties = properties as TextObjectProperties
        val timeZoneProperties = TimeZoneProperties()
        timeZoneProperties.setTimeZoneId(item)
        textObjectProperties.text = TimeZoneProperties.getJson(timeZoneProperties)
        fragment.editorActivity.inflateWidgetPropertiesAndSetShouldSave(false)
        // The summary value is read back from the text just written, so it shows what was actually
        // stored.
        updateTextItem(commandId, timeZoneId)
    }
    private val timeZoneId: String
        get() {
            val textObjectProperties = properties as TextObjectProperties
            // Derives the current id by parsing the object's text on every read; nothing is
            // cached.
            val timeZoneProperties = TimeZoneProperties.getTimeZone(textObjectProperties.text)
            return timeZoneProperties.timeZoneId
        }

    private val allTimeZoneIds: List<String>
        get() {

            // The localized default label is placed first, ahead of every id from
            // TimeZone.getAvailableIDs(), so it sits at position 0 of the unfiltered list.
            val timeZones = mutableListOf<String>(getText(R.string.default_time_zone))
            timeZones.addAll(TimeZone.getAvailableIDs())
            return timeZones
        }

    /**
     * items is the fixed source list. filteredItems is what is displayed, and clicks are resolved
     * against it.
     */
    class TimeZoneAdapter(val items: List<String>, val listener: Listener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val filteredItems: MutableList<String> = items.toMutableList()

        override fun getItemCount(): Int {
            return filteredItems.size
        }

        interface Listener {
            fun onItemSelected(item: String)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as TimeZoneViewHolder
            holder.textView.text = filteredItems[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TimeZoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.time_zone_selector_item, parent, false), AdapterItemClickListener(this))
        }

        fun filter(filterText: String) {
            filteredItems.clear()
            // Matches a case-insensitive substring, so "york" keeps "America/New_York". An empty
            // filter matches everything and restores the full list.
            val filteredTimeZones = items.filter { item -> item.contains(filterText, true) }
            filteredItems.addAll(filteredTimeZones)
            // The whole list is replaced, so the adapter reports a full data change rather than
            // individual item changes.
            notifyDataSetChanged()
        }
    }

    private class AdapterItemClickListener(private val adapter: TimeZoneAdapter) : TimeZoneViewHolder.Listener
    {
        override fun onItemClick(pos: Int) {
            // Indexes filteredItems, so a click picks from the currently filtered rows rather than
            // the original list.
            adapter.listener.onItemSelected(adapter.filteredItems[pos])
        }
    }

    class TimeZoneViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
         val textView: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.findViewById<View>(R.id.container).setOnClickListener {
                // The position is read when the click happens, so a recycled holder reports the
                // row it currently shows.
                listener.onItemClick(adapterPosition)
            }
        }

        interface Listener {
            fun onItemClick(pos: Int)
        }
    }

    private class TimeZoneFilterWatcher(private val adapter: TimeZoneAdapter) : TextWatcher
    {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is ignored; otherwise the full current text is used as the filter.
            s?.apply { adapter.filter(toString()) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * A single shared instance serves as the cancel button's listener.
     */
    private object NoOpOnClickListener : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            //do nothing
        }
    }
}

/*
 * Stores the chosen time zone as a text object's text by serializing a fresh TimeZoneProperties
 * that holds only that ID with getJson, then refreshes the editor.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment

open class TimezoneCommand(val properties: TextObjectProperties) :
    TimezoneBaseCommand() {

    override fun onTimeZoneChosen(timeZoneId: String, editObjectFragment: EditObjectFragment) {
        // A new object is built on each call, so nothing previously held in the text carries over.
        val timezoneMeta = TimeZoneProperties().apply {
            this.timeZoneId = timeZoneId
        }
        properties.text = TimeZoneProperties.getJson(timezoneMeta)
        editObjectFragment.refresh()
    }
}

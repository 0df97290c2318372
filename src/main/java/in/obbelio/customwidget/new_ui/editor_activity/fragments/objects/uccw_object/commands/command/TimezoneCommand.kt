/*
 * Stores the chosen zone by replacing the text object's whole text with the JSON of a new
 * TimeZoneProperties that holds only that ID. The editor fragment is then refreshed so the change
 * appears.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties

open class TimezoneCommand(
    val objectProperties: TextObjectProperties
) : TimezoneBaseCommand() {

    override fun onTimeZoneSelected(selectedTimeZone: String, fragment: EditObjectFragment) {
        objectProperties.text = TimeZoneProperties.getJson(
            TimeZoneProperties().apply {
                timeZoneId = selectedTimeZone
            }
        )
        fragment.refresh()
    }
}

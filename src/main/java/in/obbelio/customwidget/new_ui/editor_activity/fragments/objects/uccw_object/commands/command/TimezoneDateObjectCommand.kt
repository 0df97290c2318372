/*
 * Applies a chosen zone to a date text object while keeping its other settings. The current text
 * is parsed back into date metadata, only the time zone ID is changed, and the result is
 * serialized back into the text before the fragment refreshes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider

class TimezoneDateObjectCommand(properties: TextObjectProperties) :
    TimezoneCommand(properties) {

    override fun onTimeZoneSelected(selectedTimeZone: String, fragment: EditObjectFragment) {
        objectProperties.text = DateTextProvider.getJson(
            DateTextProvider.getDateObjectMeta(objectProperties.text).apply {
                timeZoneId = selectedTimeZone
            }
        )
        fragment.refresh()
    }

    companion object {
        // 20 is the date text provider's id
        fun isDateObject(properties: TextObjectProperties) =
            20 == properties.textProviderInfo.id
    }
}

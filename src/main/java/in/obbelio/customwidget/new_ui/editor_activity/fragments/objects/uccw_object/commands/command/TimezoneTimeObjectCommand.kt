/*
 * Applies a chosen zone to a time text object while keeping its other settings. The existing text
 * is parsed into time metadata, only the time zone ID is replaced, and the JSON is written back
 * into the text before the fragment refreshes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider

class TimezoneTimeObjectCommand(
   objectProperties: TextObjectProperties
): TimezoneCommand(objectProperties) {

   override fun onTimeZoneSelected(timezone: String, fragment: EditObjectFragment) {
      objectProperties.text = TimeTextProvider.getJson(
         TimeTextProvider.getTimeObjectMeta(objectProperties.text).apply {
            timeZoneId = timezone
         }
      )
      fragment.refresh()
   }

   companion object
}

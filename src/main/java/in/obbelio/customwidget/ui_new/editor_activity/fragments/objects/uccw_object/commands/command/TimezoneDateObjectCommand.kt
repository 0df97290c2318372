/*
 * Updates only the time zone inside a date text object's stored metadata. The current text is
 * parsed with DateTextProvider.parseMeta, its timeZoneId is replaced, and the result is written
 * back with toJson, so other settings parsed from the text are kept.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment

class TimezoneDateObjectCommand(properties: TextObjectProperties) :
    TimezoneCommand(properties) {

    override fun onTimeZoneChosen(timeZoneId: String, editObjectFragment: EditObjectFragment) {
        val dateMeta = DateTextProvider.parseMeta(properties.text)
        dateMeta.timeZoneId = timeZoneId
        properties.text = DateTextProvider.toJson(dateMeta)
        editObjectFragment.refresh()
    }

}

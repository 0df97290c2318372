/*
 * Updates only the time zone inside a time text object's stored metadata. The current text is
 * parsed with TimeTextProvider.parseMeta, its timeZoneId is replaced, and the result is written
 * back with toJson, so other settings parsed from the text are kept.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment

class TimezoneTimeObjectCommand(properties: TextObjectProperties) :
    TimezoneCommand(properties) {

    override fun onTimeZoneChosen(timeZoneId: String, editObjectFragment: EditObjectFragment) {
        val timeMeta = TimeTextProvider.parseMeta(properties.text)
        timeMeta.timeZoneId = timeZoneId
        properties.text = TimeTextProvider.toJson(timeMeta)
        editObjectFragment.refresh()
    }

}

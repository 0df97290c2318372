/*
 * Lets the user choose a day-of-the-week format for a date text object. The current meta and the
 * candidate formats come from TextProviderDateCommandFactory. The selected format's id replaces
 * dayOfTheWeekFormat, and then the whole meta is serialized into properties.text as JSON.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory

class TextProviderDateDayOfTheWeekCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val dateMeta = TextProviderDateCommandFactory.getDateMeta(properties)
        val formats = TextProviderDateCommandFactory.getFormats(
            fragment.requireContext(),
            dateMeta.dayOfTheWeekFormat
        )

        val singleChoiceDialog = SingleChoiceDialog(
            fragment.requireContext(),
            fragment.getString(R.string.day_of_the_week),
            formats,
            { positionNewFormat ->
                dateMeta.dayOfTheWeekFormat = formats[positionNewFormat as Int].id
                properties.text = DateTextProvider.toJson(dateMeta)
                fragment.refresh()
            }
        )

        singleChoiceDialog.show()

    }

    companion object
}

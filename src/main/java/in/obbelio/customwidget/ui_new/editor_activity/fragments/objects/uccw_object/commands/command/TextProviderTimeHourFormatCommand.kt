/*
 * Changes only the hour format inside a time text object's JSON meta. execute lists the format
 * items of provider 13. On a pick, it parses the current text with TimeTextProvider.parseMeta,
 * sets hourFormat to the chosen item's id and writes the meta back as JSON, so the meta's other
 * fields are kept.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderTimeHourFormatCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = TextProviderFactory.getFormatItems(
            fragment.requireContext(),
            13
        )

        SingleChoiceDialog(fragment.requireContext(),
            fragment.getString(R.string.source),
            items
        )
        { index ->
            val timeMeta = TimeTextProvider.parseMeta(properties.text)
            // TextProviderHourFormatCommand uses the same item list, but here the id goes into the
            // meta, not into textProviderInfo.id, so the object's provider stays unchanged.
            timeMeta.hourFormat = items[index].id
            properties.text = TimeTextProvider.toJson(timeMeta)

            fragment.refresh()
        }.show()
    }

    companion object {
    }
}

/*
 * Lets the user pick a year format for a text object from format items supplied by
 * TextProviderFactory, shown in a single-choice dialog titled with the year string. The format is
 * stored by replacing the object's text provider id with the chosen item's id, and the editor
 * fragment is then refreshed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderYearFormatCommand(private val properties: TextObjectProperties) : UccwObjectCommand() {
    companion object {
        /**
         * True only when the current provider id is 1, 2 or 57, and false for any other id.
         */
        fun isYearFormatProvider(properties: TextObjectProperties): Boolean {
            return properties.textProviderInfo.id in listOf(1, 2, 57)
        }
    }

    override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
        val formats = TextProviderFactory.getFormatItems(editObjectFragment.requireContext(), 2)

        SingleChoiceDialog(
            editObjectFragment.requireContext(),
            editObjectFragment.getString(R.string.year),
            formats
        ) {
            // The callback index points into formats, so the item's id, not its position, becomes
            // the new provider id.
            properties.textProviderInfo.id = formats[it].id
            editObjectFragment.refresh()
        }.show()
    }
}

/*
 * Lets the user choose how the parts of a date text object are laid out. The dialog rows are the
 * display strings from getLayoutFormats, each keyed by its position. The selected position picks
 * the matching entry of getLayoutFormatValues, which is stored as layoutFormat in freshly read
 * date metadata. The metadata is then formatted into the object's text, and the fragment is
 * refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider

class TextProviderDateLayoutCommand(
        private val objectProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // The object's current text is passed in, so the displayed layout strings are built from
        // it.
        val layoutFormats = DateTextProvider.getLayoutFormats(fragment.requireContext(),
                objectProperties.text)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.layout),
                layoutFormats.mapIndexed { index, layoutFormat ->
                    SingleChoiceControlNew.Item(index, layoutFormat)
                }
        ) {
            // Unlike the other date commands, the metadata is read only after the user picks, from
            // the text as it stands at that moment.
            val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(objectProperties)

            // Relies on getLayoutFormatValues having the same order as getLayoutFormats and at
            // least as many entries; picking the third row (it = 2) takes values[2], and a shorter
            // list would throw IndexOutOfBoundsException.
            dateObjectMeta.layoutFormat = DateTextProvider.getLayoutFormatValues()[it]
            objectProperties.text = DateTextProvider.formatText(dateObjectMeta)

            fragment.refresh()
        }.show()
    }
}

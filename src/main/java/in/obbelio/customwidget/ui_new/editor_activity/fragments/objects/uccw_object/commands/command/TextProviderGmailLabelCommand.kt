/*
 * Lets the user pick a Gmail label for a text object and stores the choice as JSON in the object's
 * text. execute gets label infos from GmailCommand and lists their display labels in a
 * SingleChoiceDialog. When one is picked, it builds an object meta from the current properties,
 * sets the meta's label to the chosen entry's canonicalName, serializes it with the application's
 * shared JSON writer into properties.text, and refreshes the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import com.fasterxml.jackson.core.JsonProcessingException
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderGmailLabelCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val context = fragment.requireContext()
        val labels = GmailCommand.buildLabelInfos(context)

        val items = ArrayList<SingleChoiceControlNew.Item>()
        // Each item's id is its position in labels, so the id leads straight back to the matching
        // label info.
        labels.forEachIndexed { index, label ->
            items.add(SingleChoiceControlNew.Item(index, label.label))
        }

        SingleChoiceDialog(fragment.requireContext(),
            fragment.getString(R.string.gmail_label),
            items)
        { index ->

            val labelInfo = GmailCommand.createObjectMeta(fragment.requireContext(), properties)
            // The label list is built a second time here, and the lookup by items[index].id
            // expects this list to have the same order and length as the first.
            val labelInfos = GmailCommand.buildLabelInfos(fragment.requireContext())
            labelInfo.label = labelInfos[items[index].id].canonicalName
            // A serialization failure leaves the text null
            var json: String? = null
            try {
                json = MyApplication.jsonWriter.writeValueAsString(labelInfo)
            } catch (e: JsonProcessingException) {
            }
            properties.text = json

            fragment.refresh()
        }.show()
    }
}

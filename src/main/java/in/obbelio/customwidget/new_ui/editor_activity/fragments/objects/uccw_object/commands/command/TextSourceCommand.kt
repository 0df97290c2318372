/*
 * Lets the user replace a text object's source with any available text provider. All provider
 * items fill a single-choice dialog. On a pick, the chosen id is stored in textProviderInfo,
 * TextObjectPropertiesHelper.applyTextProvider runs with that id, and both the editor fragment and
 * the object list view model are refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.TextObjectPropertiesHelper
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextSourceCommand(private val properties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val sourceItems = TextProviderFactory.getAllTextProviderItems(fragment.requireContext())

        // The id is set before applyTextProvider runs. The object list view model is refreshed
        // after the fragment, so the object list is updated as well as the edited object, whereas
        // the format commands refresh only the fragment.
        SingleChoiceDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.source),
            list = sourceItems,
            listener = { selectedIndex ->
                val textProviderId = sourceItems[selectedIndex].id
                properties.textProviderInfo.id = textProviderId
                TextObjectPropertiesHelper.applyTextProvider(fragment.requireContext(),
                        properties, textProviderId)
                fragment.refresh()

                fragment.getObjectListViewModel().refresh()
            }).show()
    }
}

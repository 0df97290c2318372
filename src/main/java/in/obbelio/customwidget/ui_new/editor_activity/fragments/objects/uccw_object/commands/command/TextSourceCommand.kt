/*
 * Lets the user switch a text object's provider from the list returned by
 * TextProviderFactory.getTextProviderItems. The chosen item's id is written to
 * textProviderInfo.id, and a few provider ids also overwrite the object's text with a starting
 * value. The fragment is then refreshed and the object reloaded.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextSourceCommand(private val properties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
        val providers = TextProviderFactory.getTextProviderItems(editObjectFragment.requireContext())
        SingleChoiceDialog(
            editObjectFragment.requireContext(),
            editObjectFragment.getString(R.string.source),
            providers
        ) {
            // it indexes providers, and id is the provider id stored on the object.
            val providerId = providers[it].id
            properties.textProviderInfo.id = providerId
            val context = editObjectFragment.requireContext()
            // Some providers start with a default text
            when(providerId) {
                0 -> properties.text = context.getString(R.string.text_submenu_custom_text_label)
                21 -> properties.text = "VARIABLE_NAME"
                53, 54, 60 -> properties.text = "1"
            }
            // Both calls come after the id and text changes, so they see the new provider together
            // with its starting text.
            editObjectFragment.refresh()
            editObjectFragment.loadUccwObject()
        }.show()
    }

}

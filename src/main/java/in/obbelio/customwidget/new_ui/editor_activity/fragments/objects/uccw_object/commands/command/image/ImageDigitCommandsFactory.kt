/*
 * Builds the editor rows for an image-digits object: one chooses between the default digits and a
 * custom folder, and one chooses the text provider stored as imageSource. Both commands edit the
 * same ImageDigitsProperties instance that the row summaries were read from. Choosing a custom
 * folder does not set the path here. Instead it navigates to a folder picker, which writes the
 * path back through the activity's view model.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.image

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class ImageDigitCommandsFactory(val context: Context) {

    fun createFolderItem(
        properties: ImageDigitsProperties,
        showTouchAnim: Boolean
    ):EditorItem {
        // A null or empty path is reported as the default, and any other path as custom.
        val summary = if (properties.path.isNullOrEmpty()) {
            getString(R.string.default_sin)
        } else {
            getString(R.string.custom)
        }

        return     EditorItem(
            TextSummaryItem(
                103,
                getString(R.string.image_digits_folder),
                R.drawable.ic_baseline_source_24,
                summary,
                showTouchAnim,
            ),
                ImageDigitFolderCommand(properties),
                showTouchAnim
            )
    }

    class ImageDigitFolderCommand(val properties: ImageDigitsProperties) : UccwObjectCommand() {
            override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
                SetDefaultCustomDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.image_digits_folder),
                    R.drawable.ic_sin_digit_folder,
                    R.drawable.ic_baseline_source_24,
                    { selectedOption ->
                        when (selectedOption) {
                            // Option 1 navigates to the folder picker with a boolean argument in
                            // the bundle. Every other option clears the path, so the folder row
                            // reads as default when rebuilt.
                            1 -> {
                                val b = Bundle()
                                b.putBoolean("pckdrctry", true)
                                fragment.findNavController()
                                    .navigate(R.id.pickImageDigitsFolderFragment, b)
                            }
                            else -> properties.path = ""

                        }
                    }).show()
            }
        }

    /**
     * The summary is the provider title for the current imageSource, looked up when the row is
     * built.
     */
    fun createSourceItem(properties: ImageDigitsProperties):EditorItem =
        EditorItem(
            TextSummaryItem(
                58,
                getString(R.string.source),
                R.drawable.ic_source,
                TextProviderFactory.getTitle(context, properties.imageSource)
            ),
            TextProviderCommand(properties)
        )

    /**
     * Lists every provider and stores the value of the chosen one. The same list instance is used
     * for display and for lookup, so the index from the dialog maps to the item that was shown.
     */
    class TextProviderCommand(val properties: ImageDigitsProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val valueProviders: List<SingleChoiceControlNew.Item> =
                TextProviderFactory.getAllProviders(fragment.requireContext())

            SingleChoiceDialog(
                fragment.requireContext(),
                fragment.getString(R.string.source),
                valueProviders,
                { which ->
                    properties.imageSource =
                        valueProviders[which].value
                    fragment.refresh()
                }
            ).show()
        }
    }

    private fun getString(@StringRes stringId: Int): String =
        context.getString(stringId)
}

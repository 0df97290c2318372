/*
 * Builds the editor rows for a barcode object: two text size rows and a color row, each bound to a
 * command holding the same BarcodeProperties instance. The size commands open slider dialogs whose
 * listeners write every new value into that instance and refresh the fragment. The color command
 * instead navigates to a separate destination, passing the current color as an argument.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class BarcodeCommandsFactory(val context: Context) {

    /**
     * This row's label is the size string plus " 2", which tells it apart from the progress text
     * size row that uses the bare label.
     */
    fun createBaseTextSizeItem (properties: BarcodeProperties) = EditorItem (
        TextSummaryItem (
            46,
            getString(R.string.size) + " 2",
            R.drawable.ic_text_size,
            properties.barcodeBaseTextSize.toString()
        ),
        BaseTextSizeCommand (
            properties = properties
        )
    )

    /**
     * showDivider reaches both the image summary and the EditorItem.
     */
    fun createColorItem (properties: BarcodeProperties, showDivider: Boolean) = EditorItem (
        ImageSummaryItem (
            44,
            getString(R.string.co_or),
            R.drawable.ic_palette,
            1,
            properties.color,
            showDivider
        ),
        BarcodeColorCommand (
            properties = properties
        ),
        showDivider
    )

    fun createProgressTextSizeItem (properties: BarcodeProperties) = EditorItem (
        TextSummaryItem (
            45,
            getString(R.string.size),
            R.drawable.ic_text_size,
            properties.barcodeProgressTextSize.toString()
        ),
        BarcodeProgressTextSizeCommand(
            properties = properties
        )
    )

    /**
     * Labels are resolved through the factory's context, which must be able to resolve these
     * string resources.
     */
    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    class BarcodeColorCommand (
        val properties: BarcodeProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val bundle = Bundle()
            // The current color is passed under the "abw_co_or" key. The navigation action used
            // here is the one named for the pie color fragment.
            bundle.putInt("abw_co_or", properties.color)
            fragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_pieColorFragment,
                bundle
            )
        }
    }

    class BaseTextSizeCommand (
        val properties: BarcodeProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The slider's lower bound is 1. Its upper bound comes from UccwSkinUtils, using the
            // skin metadata and the current size, so it can differ between skins. With no skin
            // loaded, null metadata is passed.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.barcodeBaseTextSize,
                "${fragment.getString(R.string.size)} 2",
                Range (
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData, properties.barcodeBaseTextSize)
                ),
                object : SliderDialog.Listener {
                    // Writes straight into the shared properties on every change and refreshes, so
                    // the preview follows the slider.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.barcodeBaseTextSize = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }
    }

    class BarcodeProgressTextSizeCommand (
        val properties: BarcodeProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.barcodeProgressTextSize,
                fragment.getString(R.string.size),
                Range (
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData, properties.barcodeProgressTextSize)
                ),
                object : SliderDialog.Listener {
                    // The progress text size uses the same live write-and-refresh pattern, with
                    // the bare size label as its dialog title.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.barcodeProgressTextSize = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }
    }
}

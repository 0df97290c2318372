/*
 * Builds the editor rows for a bar object's settings, pairing each summary item with a command
 * that edits the same BarProperties instance. Three commands open a slider dialog. Each slider
 * listener writes every new value straight into that instance and calls refresh on the fragment,
 * so changes show while dragging. The base color command instead navigates to a separate color
 * destination. Row labels are resolved through the context given to the factory.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class BarCommandsFactory(val context: Context) {
    /**
     * Row for the progress bar height. The summary text is the height as a string taken when the
     * row is built, so the row must be rebuilt to show a later value.
     */
    fun createProgressBarHeightItem (properties: BarProperties) = EditorItem (
        TextSummaryItem (
            54,
            getString(R.string.bar_height),
            R.drawable.ic_height,
            properties.progressBarHeight.toString()

        ), BarProgressBarHeightCommand (
            properties = properties
        )
    )

    /**
     * showDivider is passed to the image summary and to the EditorItem itself.
     */
    fun createBaseColorItem (properties: BarProperties, showDivider: Boolean) = EditorItem (
        ImageSummaryItem (
            52,
            getString(R.string.bar_base_color),
            R.drawable.ic_palette,
            1,
            properties.baseColor,
            showDivider
        ),
        BaseColorCommand (
            properties
        ),
        showDivider
    )

    fun createBaseRoundnessItem(properties: BarProperties) = EditorItem (
        TextSummaryItem (
            53,
            getString(R.string.base_roundness),
            R.drawable.ic_rounded_corner,
            properties.baseRoundness.toString()
        ),
        BarBaseRoundnessCommand (
            properties = properties
        )
    )

    fun createProgressBarRoundnessItem(properties: BarProperties) = EditorItem (
        TextSummaryItem (
            55,
            getString(R.string.bar_roundness),
            R.drawable.ic_rounded_corner,
            properties.progressBarRoundness.toString()
        ),
        ProgressBarRoundnessCommand (
            properties = properties
        )
    )

    /**
     * Labels are resolved through the factory's context, so that context must be able to resolve
     * these string resources.
     */
    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    /**
     * Leaves the object editor for a separate navigation destination instead of showing a dialog.
     */
    class BaseColorCommand (
        val properties: BarProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val bundle = Bundle()
            // The current base color travels in the navigation arguments under the "abw_co_or"
            // key.
            bundle.putInt("abw_co_or", properties.baseColor)
            fragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_barBaseColorFragment,
                bundle
            )
        }
    }

    class BarProgressBarHeightCommand (
        val properties: BarProperties
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The height slider runs from 1 up to a bound that UccwSkinUtils derives from the skin
            // metadata and the current height. With no skin loaded, null metadata is passed.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.progressBarHeight,
                fragment.getString(R.string.bar_height),
                Range (
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData, properties.progressBarHeight)
                ),
                object : SliderDialog.Listener {
                    // Each slider change is applied at once to the shared properties, and then the
                    // fragment refreshes to redraw.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.progressBarHeight = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }
    }

    class BarBaseRoundnessCommand (
        val properties: BarProperties
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Base roundness may go from 0 up to the smaller side of the bar: a width of 200 and a
            // height of 30 give a slider from 0 to 30.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.baseRoundness,
                fragment.getString(R.string.base_roundness),
                Range (
                    0,
                    minOf(properties.width, properties.height)
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.baseRoundness = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }


    }

    class ProgressBarRoundnessCommand (
        val properties: BarProperties
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Progress bar roundness is capped by the smaller of the width and the progress bar
            // height: a width of 200 with a progress bar height of 10 gives 0 to 10.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.progressBarRoundness,
                fragment.getString(R.string.bar_roundness),
                Range (
                    0,
                    minOf(properties.width, properties.progressBarHeight)
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.progressBarRoundness = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }

    }

}

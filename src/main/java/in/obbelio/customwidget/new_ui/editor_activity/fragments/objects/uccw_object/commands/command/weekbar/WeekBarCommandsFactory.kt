/*
 * Provides commands that adjust a week bar's vertical and horizontal spacing through slider
 * dialogs. Each command opens a range slider that starts at the current value. The slider's upper
 * bound comes from UccwSkinUtils.maxDiagonalSize, using the skin metadata and the current spacing.
 * Each new value is written straight into the given WeekBarProperties, and then the editor is
 * refreshed. The two commands differ only in which property they read and write.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weekbar

import android.content.Context
import androidx.annotation.StringRes
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.util.math_utils.Range

/**
 * The context is used only for string lookup. The nested spacing commands take no reference to
 * this factory.
 */
class WeekBarCommandsFactory(private val context: Context) {

    fun getString(@StringRes id: Int) = context.getString(id)

    /**
     * Changes are written directly into the WeekBarProperties instance passed to the constructor.
     */
    internal class VerticalSpacingCommand(val properties: WeekBarProperties) : UccwObjectCommand() {
        override fun execute(
            fragment: EditObjectFragment,
            itemData: ItemData
        ) {
            // The upper bound is computed each time the dialog opens, from the current spacing.
            // The skin metadata passed in is null when the fragment has no skin.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                initialValue = properties.verticalSpacing,
                title = fragment.getString(R.string.vertical_spacing),
                range = Range(
                    0,
                    UccwSkinUtils.maxDiagonalSize(
                        fragment.uccwSkin?.metaData,
                        properties.verticalSpacing
                    )
                ),
                listener = object : SliderDialog.Listener {
                    // Only the raw value is stored and normalisedValue is ignored. The editor
                    // refreshes after every reported change.
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        properties.verticalSpacing = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.editorViewMode, true)
        }
    }

    /**
     * Same flow as VerticalSpacingCommand, but it reads and writes horizontalSpacing.
     */
    internal class HorizontalSpacingCommand(val properties: WeekBarProperties) :
        UccwObjectCommand() {
        override fun execute(
            fragment: EditObjectFragment,
            itemData: ItemData
        ) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                initialValue = properties.horizontalSpacing,
                title = fragment.getString(R.string.horizontal_spacing),
                range = Range(
                    0,
                    UccwSkinUtils.maxDiagonalSize(
                        fragment.uccwSkin?.metaData,
                        properties.horizontalSpacing
                    )
                ),
                listener = object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        properties.horizontalSpacing = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.editorViewMode, true)
        }
    }
}

/*
 * Opens slider dialogs that edit a week bar's horizontal and vertical spacing, writing each chosen
 * value straight into the shared WeekBarProperties and then refreshing the editing fragment. The
 * outer class only wraps a Context for string lookup, while the two nested command classes are
 * independent of it and each holds the properties object it changes. On execute, a command seeds a
 * range dialog with the current spacing and takes the upper bound from
 * UccwSkinUtils.getRequiredSize, fed with the skin's metadata and that same current value.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weekbar

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class WeekBarCommandsFactory(private val context: Context) {

    /**
     * Resolves a string resource through the Context given to this factory; the nested commands
     * read their titles through the fragment instead.
     */
    fun loadString(@StringRes id: Int) = context.getString(id)

    /**
     * Edits horizontalSpacing; it is a nested class, so it needs no WeekBarCommandsFactory
     * instance to be created.
     */
    class HorizontalSpacingCommand(
        private val properties: WeekBarProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The range always starts at 0, and its top is computed from the current spacing, so
            // the limit can differ between openings of the dialog.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.horizontalSpacing,
                fragment.getString(R.string.horizontal_spacing),
                Range(
                    0,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.horizontalSpacing
                    )
                ),
                object : SliderDialog.Listener {
                    // Only the first slider value is used; seekBarProgress is ignored.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        // The value is stored before refresh so that the redraw reads the new
                        // spacing; each onValuesChanged call repeats both steps.
                        properties.horizontalSpacing = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }

    }

    /**
     * Mirrors HorizontalSpacingCommand step for step but reads and writes verticalSpacing, with
     * the same 0-based range rule.
     */
    class VerticalSpacingCommand(
        private val properties: WeekBarProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.verticalSpacing,
                fragment.getString(R.string.vertical_spacing),
                Range(
                    0,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.verticalSpacing
                    )
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        // Assign first, then refresh, for the same reason as in the horizontal
                        // command.
                        properties.verticalSpacing = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }

    }
}

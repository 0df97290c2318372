/*
 * Lets the user set a multiline text object's width with a slider dialog, changing the shared
 * properties and refreshing the fragment on each value change. It follows the same flow as the
 * max-lines command. The upper bound comes from the skin rather than a constant, and show is
 * called with true instead of false.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class MultilineWidthCommand(val properties: TextObjectMultilineProperties) :
        UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
                SliderDialog.createRangeDialog(
                        fragment.requireContext(),
                        properties.textWidth,
                        fragment.getString(R.string.width),
                        Range(
                                1, UccwSkinUtils.getRequiredSize(
                                fragment.skin?.metaData,
                                properties.textWidth
                        )
                        ),
                        object : SliderDialog.Listener {
                                override fun onValuesChanged(from: Int, to: Int) {
                                        // As with max lines, only from is kept and to is not used.
                                        properties.textWidth = from
                                        fragment.refresh()
                                }
                        }
                ).show(fragment.getSelectedIndex(), true)
        }
}

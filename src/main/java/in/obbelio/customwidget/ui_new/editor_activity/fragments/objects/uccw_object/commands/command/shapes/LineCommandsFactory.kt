/*
 * Builds editor rows for a line's length and thickness. Each row is an EditorItem that pairs a
 * text summary of the current value with a command over the same LineProperties. Running a command
 * opens a range slider that starts at the current value. Its lower bound is 1, and its upper bound
 * comes from UccwSkinUtils.getRequiredSize, given the skin's metadata and that value. The listener
 * writes the slider value back into the shared properties and then refreshes the fragment. Unlike
 * the other shape factories here, strings are resolved directly on context rather than through a
 * helper.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class LineCommandsFactory(val context: Context) {

    /**
     * The summary is built once from the current length, and the row uses the same icon resource
     * as the generic width row.
     */
    fun createLengthItem(properties: LineProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                26,
                context.getString(R.string.length),
                2131231184,
                properties.length.toString()
            ), LineLength2Command(properties)
        )
    }

    /**
     * Thickness is labelled with the stroke string and shown as its Int value, so no truncation
     * happens as it does for Float strokes.
     */
    fun createThicknessItem(properties: LineProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                27,
                context.getString(R.string.stroke),
                2131231145,
                properties.thickness.toString()
            ), LineStroke2Command(properties)
        )
    }

    /**
     * The upper bound is computed once, from the length at the moment the dialog opens, with null
     * metadata passed when the fragment has no skin.
     */
    class LineLength2Command(val properties: LineProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.length,
                fragment.getString(R.string.length),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.length
                    )
                ), object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.length = value
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Thickness is an Int here, so unlike the shape stroke commands no Float conversion happens on
     * read or write.
     */
    class LineStroke2Command(val properties: LineProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.thickness,
                fragment.getString(R.string.stroke),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.thickness
                    )
                ), object : SliderDialog.Listener {
                    // Only value is used. The change goes straight into the held properties, and
                    // then the fragment refreshes.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.thickness = value
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }
}

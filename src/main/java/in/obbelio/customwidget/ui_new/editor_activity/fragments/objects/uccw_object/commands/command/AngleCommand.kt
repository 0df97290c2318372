/*
 * Opens a slider for the object's rotation, bounded to -180 through 180, seeded with the current
 * angle. Each reported value is stored back as a float angle, and the fragment is refreshed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

/**
 * Editor command for the rotation angle of an object, from -180 to 180 degrees.
 */
class AngleCommand(private val properties: UccwObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            properties.angle.toInt(),
            fragment.getString(R.string.angle),
            Range(-180, 180),
            object : SliderDialog.Listener {
                override fun onValuesChanged(min: Int, max: Int) {
                    // Only whole degrees come back, so a fractional angle such as 45.7 becomes
                    // 45.0 once the slider reports.
                    properties.angle = min.toFloat()
                    fragment.refresh()
                }
            }).show(fragment.getSelectedIndex(), true)
    }
}

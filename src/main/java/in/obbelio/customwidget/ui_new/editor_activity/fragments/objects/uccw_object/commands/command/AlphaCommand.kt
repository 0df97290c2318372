/*
 * Opens an alpha slider seeded with the object's current alpha. Each reported change is written
 * straight into the shared properties, and then the fragment is refreshed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

/**
 * Editor command for the alpha of an object.
 */
class AlphaCommand(private val properties: UccwObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createAlphaDialog(
            fragment.requireContext(),
            properties.alpha,
            object : SliderDialog.Listener {
                override fun onValuesChanged(min: Int, max: Int) {
                    // Only min carries the value here; max is ignored.
                    properties.alpha = min
                    // Refreshes after every reported change, so the preview shows each new alpha.
                    fragment.refresh()
                }
            }).show(fragment.getSelectedIndex(), true)
    }
}

/*
 * Opens an alpha slider seeded with the series text's secondaryAlpha. Each time the dialog reports
 * a value, the value is written back and the fragment refreshes, so the preview follows the slider
 * while the dialog is open.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SeriesAlphaCommand(private val mProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {


        SliderDialog.createAlphaDialog(
            fragment.requireContext(),
            mProperties.secondaryAlpha,
            object : SliderDialog.Listener {
                // Only alpha is stored. seekBarProgress is ignored.
                override fun onValuesChanged(alpha: Int, seekBarProgress: Int) {
                    mProperties.secondaryAlpha = alpha
                    fragment.refresh()
                }
            }).show(fragment.getSelectedIndex(), true)
    }
}

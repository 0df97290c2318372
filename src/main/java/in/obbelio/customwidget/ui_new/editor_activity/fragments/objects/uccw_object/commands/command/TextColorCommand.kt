/*
 * Opens the color picker dialog through the navigation controller and hands it the text object's
 * current color. This command does not itself change the properties or refresh the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextColorCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        val bundle = Bundle()
        // The color goes into the bundle as an Int under this exact key, so a receiver has to use
        // the same string to read it.
        bundle.putInt("abw_co_or", properties.color)

        fragment.findNavController().navigate(
            R.id.action_editObjectFragment_to_colorPickerDialog,
            bundle
        )

    }

}

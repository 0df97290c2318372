/*
 * Dialog click handler that stores the typed name in the properties, adds the object to the
 * helper's skin, then runs the callback. The which argument is ignored, so any dialog button does
 * this.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import android.content.DialogInterface
import android.widget.EditText

import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class AddObjectConfirmListener(val helper: AddObjectsHelper, val properties: UccwObjectProperties,
                               val text: EditText,
                               val uccwObject: UccwObject,
                               val function : () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        properties.name = text.text.toString()

        helper.uccwSkin.apply {
            // If the skin's object list is null, nothing is added, but the callback still runs.
            objects?.add(uccwObject)
        }

        function.invoke()
    }
}

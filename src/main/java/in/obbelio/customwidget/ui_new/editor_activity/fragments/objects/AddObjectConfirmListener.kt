/*
 * Handles the positive button of the add-object dialog: it copies the typed name into the object's
 * properties, puts the object into the helper's skin and then runs the callback. The name is read
 * when the button is pressed, so edits made while the dialog is open are kept.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.content.DialogInterface
import android.widget.EditText

import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class AddObjectConfirmListener(
    val properties: UccwObjectProperties,
    val editText: EditText,
    val helper: AddObjectsHelper,
    val uccwObject: UccwObject<*, *>,
    val onObjectAdded: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        properties.name = editText.text.toString()
        // If the skin has no object list, nothing is added, but the callback below still runs.
        helper.skin.objects?.add(uccwObject)
        onObjectAdded()
    }
}

/*
 * Handles clicks on the three text map buttons, with the action code given at construction
 * choosing what happens. One action opens the fragment's item editor with no item. One navigates
 * to the shared file explorer with a ctxt extension filter. The last shows a name dialog for a new
 * text map file. In that dialog, the Done button goes to a ClickActionListener holding the
 * EditText and fragment, and a TextMapNameWatcher gets the typed name along with the built dialog
 * and its input layout.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File

class TextMappingButtonListener(val fragment: TextMappingFragment, val action : Int ): View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            ACTION_ADD ->{
                // ACTION_ADD passes null to editItem, so what a new item looks like is decided
                // there.
                fragment.editItem(null)
            }
            ACTION_LOAD ->{
                // The bundle holds a one-entry extension list with "ctxt" and a boolean flag,
                // under the keys the explorer destination reads.
                fragment.findNavController().navigate(R.id.action_global_fileExplorerFragment, Bundle().apply {
                    putStringArrayList("flxtnsns", arrayListOf("ctxt"))
                    putBoolean("kyfltrdrs", true)
                })
            }
            else ->{
                // ACTION_CREATE_NEW: asks for the name of a new text map file
                val dialogView =
                    fragment.layoutInflater.inflate(
                        R.layout.dialog_edittext,
                        null,
                        false
                    )
                // Any action other than ACTION_ADD and ACTION_LOAD lands in this branch, not just
                // ACTION_CREATE_NEW.
                val textInputLayout =
                    dialogView.findViewById<TextInputLayout>(R.id.textInputLayout)
                val editText = dialogView.findViewById<EditText>(R.id.editText)

                // first of textmaps1..textmaps20 without a file, else a timestamp
                val freeNumbers = (1..20).filter {
                    !File(UccwFileUtils.getOutputDir(), "textmaps$it.ctxt").exists()
                }
                // Example: if textmaps1.ctxt and textmaps2.ctxt exist in the output directory but
                // textmaps3.ctxt does not, the field starts as textmaps3, without the .ctxt
                // suffix.
                editText.setText("textmaps${if (freeNumbers.isNotEmpty()) freeNumbers.first() else System.currentTimeMillis()}")

                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                    .setView(dialogView)
                    .setPositiveButton(
                        R.string.done,
                        ClickActionListener(
                            editText,
                            fragment
                        )
                    ).setNegativeButton(
                        R.string.cancel,
                        DismissClickListener.NEGATIVE
                    ).create()

                // The watcher is attached only after create(), because it needs the built dialog
                // instance.
                editText.addTextChangedListener(
                    TextMapNameWatcher(
                        fragment,
                        dialog,
                        textInputLayout
                    )
                )
                dialog.show()

            }
        }
    }

    /**
     * These codes match the branches of onClick.
     */
    companion object {
        const val ACTION_ADD = 0
        const val ACTION_LOAD = 1
        const val ACTION_CREATE_NEW = 2
    }
}

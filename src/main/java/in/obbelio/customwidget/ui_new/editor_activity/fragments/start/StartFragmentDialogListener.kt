/*
 * Handles a button of the start screen's dialog: action 0 saves the skin and closes through the
 * editor view model, and any other action finishes the activity without saving.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.content.DialogInterface

class StartFragmentDialogListener(
    val action: Int,
    val fragment: StartFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                fragment.editorViewModel.saveSkinAndClose(fragment.requireActivity())
            }

            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}

package incom.sytatra.firebase.quit_app

import android.content.DialogInterface

// action 0 closes the activity, any other value only dismisses the dialog
class QuitDialogDismissListener(private val fragment : QuitDialogWithGameZop, private val action: Int) : DialogInterface.OnClickListener{
    /**
     * Any button press uses the fixed action; requireActivity throws if the fragment is detached.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action){
            0 -> fragment.requireActivity().finish()
            else -> fragment.dismiss()
        }
    }

}

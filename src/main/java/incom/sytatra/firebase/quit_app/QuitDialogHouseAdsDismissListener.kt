package incom.sytatra.firebase.quit_app

import android.content.DialogInterface

// action 0 closes the activity, any other value only dismisses the dialog
class QuitDialogHouseAdsDismissListener(private val fragment: QuitDialogWithHouseAdsAndGamezop, private val action: Int) : DialogInterface.OnClickListener {
    /**
     * The button index in which is ignored; only the action given at construction counts.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action){
            0 -> fragment.requireActivity().finish()
            else -> fragment.dismiss()
        }
    }
}

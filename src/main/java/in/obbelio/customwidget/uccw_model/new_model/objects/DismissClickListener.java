/*
 * Dialog click listener that dismisses the dialog it is attached to, whichever button was pressed.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

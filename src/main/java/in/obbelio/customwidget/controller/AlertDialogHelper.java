/*
 * Shows an AlertDialog pinned to the top centre of the screen at a vertical offset, optionally
 * without the dim behind it, and lets its window resize for the soft keyboard.
 */
package in.obbelio.customwidget.controller;

import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class AlertDialogHelper {
    public static void showPositionedDialog(@NonNull AlertDialog dialog,
                                     int positionLinearLayout, boolean dim) {
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        param.y = positionLinearLayout;
        // setAttributes is called only for a positive offset; for 0 or less, the edited attributes
        // are not passed back to the window.
        if (positionLinearLayout > 0)
            dialog.getWindow().setAttributes(param);

        if (!dim)
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.show();
    }
}

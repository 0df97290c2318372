/*
 * Click listener that calls EditorActivity2.Companion.start with two null arguments on any button
 * press. Nothing here reads its task field.
 */
package in.obbelio.customwidget.uzip;

import android.content.DialogInterface;

import in.obbelio.customwidget.EditorActivity2;

class AlertDialogUzipUnpackedTask$1 implements DialogInterface.OnClickListener {
    public AlertDialogUzipUnpackedTask task;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        EditorActivity2.Companion.start(null, null);
    }
}

/*
 * Supplies a dialog click listener that ignores every click; because it holds no state, one shared
 * INSTANCE serves all callers.
 */
package in.obbelio.customwidget.ui_new.fragments.unpack_uzip;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //no-op
    }
}

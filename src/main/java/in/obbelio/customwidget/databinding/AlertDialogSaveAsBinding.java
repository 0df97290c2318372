package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code alert_dialog_save_as.xml}.
 */
public final class AlertDialogSaveAsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public AlertDialogSaveAsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

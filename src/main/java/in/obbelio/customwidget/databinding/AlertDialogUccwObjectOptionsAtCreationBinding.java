/*
 * Holds the root view for alert_dialog_uccw_object_options_at_creation as given to the constructor
 * and returns it from getRoot, with no child lookups or missing-view checks.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code alert_dialog_uccw_object_options_at_creation.xml}.
 */
public final class AlertDialogUccwObjectOptionsAtCreationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public AlertDialogUccwObjectOptionsAtCreationBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

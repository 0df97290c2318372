package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_internal_log.xml}.
 */
public final class DialogInternalLogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogInternalLogBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

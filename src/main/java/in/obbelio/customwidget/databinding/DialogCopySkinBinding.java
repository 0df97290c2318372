package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_copy_skin.xml}.
 */
public final class DialogCopySkinBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogCopySkinBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

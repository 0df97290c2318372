/*
 * Keeps the root view of dialog_clock_hands_selector supplied by the caller; getRoot returns it,
 * and nothing here inflates the layout or searches its children.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_clock_hands_selector.xml}.
 */
public final class DialogClockHandsSelectorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogClockHandsSelectorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

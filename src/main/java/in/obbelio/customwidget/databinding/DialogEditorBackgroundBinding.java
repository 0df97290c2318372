/*
 * Stores the root view of dialog_editor_background given by the caller; getRoot hands back that
 * instance, and the class looks up none of its children.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_editor_background.xml}.
 */
public final class DialogEditorBackgroundBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogEditorBackgroundBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

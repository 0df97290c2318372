/*
 * Wraps the root of dialog_edit_range_division exactly as passed in and returns it from getRoot;
 * no inflation, child lookup or missing-view check happens here.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_edit_range_division.xml}.
 */
public final class DialogEditRangeDivisionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogEditRangeDivisionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

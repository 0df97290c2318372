/*
 * Stores one root View and gives it back from getRoot; no child view is bound, so construction
 * cannot fail on a missing id.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHotspotsListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public FragmentHotspotsListBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

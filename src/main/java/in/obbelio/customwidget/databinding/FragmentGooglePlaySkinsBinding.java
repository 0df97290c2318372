/*
 * Stores a root view and returns it as given from getRoot. It does no lookups, so building it
 * never throws for a missing child.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGooglePlaySkinsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public FragmentGooglePlaySkinsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

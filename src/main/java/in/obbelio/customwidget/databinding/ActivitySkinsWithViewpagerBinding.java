/*
 * Stores a caller-supplied root for activity_skins_with_viewpager and returns it from getRoot;
 * this class neither inflates the layout nor looks up any of its children.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_skins_with_viewpager.xml}.
 */
public final class ActivitySkinsWithViewpagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivitySkinsWithViewpagerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

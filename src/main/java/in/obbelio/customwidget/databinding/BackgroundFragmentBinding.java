package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code background_fragment.xml}.
 */
public final class BackgroundFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public BackgroundFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_blank_skin.xml}.
 */
public final class ActivityBlankSkinBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivityBlankSkinBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code banner_ad_layout.xml}.
 */
public final class BannerAdLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public BannerAdLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

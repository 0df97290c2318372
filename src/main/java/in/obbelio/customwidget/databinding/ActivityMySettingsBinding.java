package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_my_settings.xml}.
 */
public final class ActivityMySettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivityMySettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

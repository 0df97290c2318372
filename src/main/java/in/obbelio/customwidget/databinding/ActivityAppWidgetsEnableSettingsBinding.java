/*
 * Stores the given root of the activity_app_widgets_enable_settings layout and returns it from
 * getRoot; the constructor does no lookup or validation, so any view is accepted.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_app_widgets_enable_settings.xml}.
 */
public final class ActivityAppWidgetsEnableSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivityAppWidgetsEnableSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

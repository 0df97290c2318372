/*
 * Keeps a reference to a root view inflated from activity_new_skin_template; getRoot returns it as
 * is, and there is no bind or inflate method here.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_new_skin_template.xml}.
 */
public final class ActivityNewSkinTemplateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivityNewSkinTemplateBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Wraps the root view for activity_select_skins_for_apk passed to the constructor and exposes it
 * only through getRoot; no child views are found or checked.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_select_skins_for_apk.xml}.
 */
public final class ActivitySelectSkinsForApkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActivitySelectSkinsForApkBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

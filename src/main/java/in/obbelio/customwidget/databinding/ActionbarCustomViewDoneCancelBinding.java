/*
 * Wraps a root view already inflated from actionbar_custom_view_done_cancel and hands it back
 * unchanged from getRoot, with no child lookups, inflate helper or ID checks.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code actionbar_custom_view_done_cancel.xml}.
 */
public final class ActionbarCustomViewDoneCancelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ActionbarCustomViewDoneCancelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

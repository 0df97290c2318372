package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root view; callers reach no child view here.
 */
public final class DialogPickHotspotBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogPickHotspotBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

package in.obbelio.customwidget.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPickUzipStorageAccessFrameworkBinding implements ViewBinding {

    /**
     * Neither argument is stored, so this binding exposes no views to callers.
     */
    public FragmentPickUzipStorageAccessFrameworkBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView) {
    }

}

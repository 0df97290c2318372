package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Wraps two included bindings plus a progress indicator and a button under a ConstraintLayout
 * root.
 */
public final class FragmentRemoveAdsBinding implements ViewBinding {

    @NonNull
    public final IncludeAdsRemovedBinding adsRemovedBinding;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final IncludeRemoveAdsInAppProductBinding removeAdsInAppProductBinding;

    public FragmentRemoveAdsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull IncludeAdsRemovedBinding adsRemovedBinding,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull MaterialButton materialButton,
            @NonNull IncludeRemoveAdsInAppProductBinding bind) {
        this.adsRemovedBinding = adsRemovedBinding;
        this.progressIndicator = progressIndicator;
        // The field takes the second MaterialButton argument; the first one, named button, and the
        // inner ConstraintLayout are not kept.
        this.materialButton = materialButton;
        this.removeAdsInAppProductBinding = bind;
    }
}

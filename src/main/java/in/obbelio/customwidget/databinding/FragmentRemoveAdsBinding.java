/*
 * Binds a ConstraintLayout-rooted layout that holds two included layouts, each wrapped in its own
 * binding, alongside a CircularProgressIndicator and a MaterialButton. bind finds six children in
 * order and throws naming the first id not found. It turns the two include roots into
 * IncludeAdsRemovedBinding and IncludeRemoveAdsInAppProductBinding by calling their bind methods.
 * There is no inflate method, so the caller supplies an inflated root.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import in.obbelio.customwidget.R;

public final class FragmentRemoveAdsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the binding for the view found at R.id.adsRemovedBinding, built by
     * IncludeAdsRemovedBinding.bind during this class's bind.
     */
    @NonNull
    public final IncludeAdsRemovedBinding adsRemovedBinding;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final IncludeRemoveAdsInAppProductBinding removeAdsInAppProductBinding;

    /**
     * button and constraintLayout are required by bind but get no fields. The last parameter,
     * named bind, becomes removeAdsInAppProductBinding.
     */
    public FragmentRemoveAdsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull IncludeAdsRemovedBinding adsRemovedBinding,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull MaterialButton materialButton,
            @NonNull IncludeRemoveAdsInAppProductBinding bind) {
        this.rootView = rootView;
        this.adsRemovedBinding = adsRemovedBinding;
        this.progressIndicator = progressIndicator;
        this.materialButton = materialButton;
        this.removeAdsInAppProductBinding = bind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRemoveAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The include is found as a plain View by its id and then handed to the nested binding
            // class on the next line.
            id = R.id.adsRemovedBinding;
            View adsRemovedBinding = ViewBindings.findChildViewById(rootView, id);
            if (adsRemovedBinding == null) {
                break missingId;
            }
            // The nested bind runs before progressIndicator is looked up, so anything it throws
            // surfaces ahead of a missing progress indicator.
            IncludeAdsRemovedBinding binding_adsRemovedBinding = IncludeAdsRemovedBinding.bind(adsRemovedBinding);

            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.materialButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = R.id.removeAdsInAppProductBinding;
            View removeAdsInAppProductBinding = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsInAppProductBinding == null) {
                break missingId;
            }
            // This follows the same pattern as the first include: the view at
            // R.id.removeAdsInAppProductBinding is wrapped by
            // IncludeRemoveAdsInAppProductBinding.bind, and the result becomes the last
            // constructor argument.
            IncludeRemoveAdsInAppProductBinding binding_removeAdsInAppProductBinding =
                    IncludeRemoveAdsInAppProductBinding.bind(removeAdsInAppProductBinding);

            return new FragmentRemoveAdsBinding((ConstraintLayout) rootView, button, constraintLayout,
                    binding_adsRemovedBinding, progressIndicator, materialButton,
                    binding_removeAdsInAppProductBinding);
        }
        // This point is reached only through a break; id names the first of the six lookups that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_shadow layout, rooted at a ConstraintLayout, to a single RecyclerView.
 * inflate builds the tree, optionally attaches it and calls bind. bind throws a
 * NullPointerException if the list is not found.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentShadowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This is the only child view exposed, and this class gives it no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentShadowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShadowBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block holds only one lookup, so a break always leaves id equal to
        // R.id.recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentShadowBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

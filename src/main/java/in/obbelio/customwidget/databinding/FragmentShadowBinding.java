package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the list; the ConstraintLayout root is passed in but not stored.
 */
public final class FragmentShadowBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentShadowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}

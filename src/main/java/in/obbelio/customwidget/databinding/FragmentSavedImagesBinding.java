package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the list; the ConstraintLayout root is accepted but not kept.
 */
public final class FragmentSavedImagesBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentSavedImagesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}

package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a progress bar and a list; the ConstraintLayout root itself is not stored as a field.
 */
public final class FragmentInstalledSkinsBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentInstalledSkinsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}

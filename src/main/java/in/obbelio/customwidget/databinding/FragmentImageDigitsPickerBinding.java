package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a button, a progress bar and a list under a ConstraintLayout root; all three view
 * arguments become fields.
 */
public final class FragmentImageDigitsPickerBinding implements ViewBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentImageDigitsPickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button button, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}

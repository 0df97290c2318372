package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps the button and the list. The ProgressBar argument between them is not stored, so no
 * progress bar is reachable through this binding.
 */
public final class FragmentFontsBinding implements ViewBinding {

    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentFontsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton materialButton, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.materialButton = materialButton;
        this.recyclerView = recyclerView;
    }
}

package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentGooglePlaySkins2Binding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the progress bar and the list. The leading TextView argument is not stored, so no text
     * view is reachable here.
     */
    public FragmentGooglePlaySkins2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}

package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a MotionLayout root holding a progress bar, a list and a text view.
 */
public final class FragmentAddUccwObjectBinding implements ViewBinding {

    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    public FragmentAddUccwObjectBinding(@NonNull MotionLayout rootView,
                                         @NonNull ConstraintLayout motionLayout, @NonNull MotionLayout motionLayout2, @NonNull ProgressBar progressBar,
                                         @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        // The field takes the second MotionLayout argument, not the ConstraintLayout parameter
        // named motionLayout.
        this.motionLayout = motionLayout2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}

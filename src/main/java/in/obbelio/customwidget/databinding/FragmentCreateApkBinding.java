package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the progress bar, button and text view. The ScrollView argument is accepted but not
 * stored, so it cannot be reached through this binding.
 */
public final class FragmentCreateApkBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView textView;

    public FragmentCreateApkBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
            @NonNull Button button,
            @NonNull TextView textView) {
        this.progressBar = progressBar;
        this.button = button;
        this.textView = textView;
    }

}

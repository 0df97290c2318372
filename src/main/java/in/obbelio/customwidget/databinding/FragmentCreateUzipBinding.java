package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the image, progress bar, list, button and two text views. The inner ConstraintLayout, the
 * first TextView and the ScrollView arguments are not stored.
 */
public final class FragmentCreateUzipBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    public FragmentCreateUzipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull ScrollView scrollView,
            @NonNull Button button,
            @NonNull TextView textView1, @NonNull TextView textView2) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.button = button;
        // textView1 and textView2 come from the last two TextView arguments, not from the one
        // passed beside the RecyclerView.
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

}

/*
 * Turns a root view into a binding by finding six required children in a fixed order and casting
 * the root to ConstraintLayout. The first child not found ends bind with a NullPointerException
 * naming it. There is no inflate method, so the caller inflates the layout first. All fields are
 * final and set once in the constructor.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

/**
 * Keeps the image, progress bar, list, share button and the progress log and summary texts.
 */
public final class FragmentCreateUzipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Although the field is named button, it is bound from R.id.button_share, so the layout id and
     * the field name differ.
     */
    @NonNull
    public final Button button;
    /**
     * The progress log and the progress summary are two separate TextViews, each with its own
     * required id.
     */
    @NonNull
    public final TextView textViewProgressLog;
    @NonNull
    public final TextView textViewProgressSummary;

    /**
     * Stores the arguments as given. bind supplies them in this order, so the two TextView
     * parameters must stay log first and summary second to land in the right fields.
     */
    public FragmentCreateUzipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull Button button,
            @NonNull TextView textViewProgressLog, @NonNull TextView textViewProgressSummary) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.button = button;
        this.textViewProgressLog = textViewProgressLog;
        this.textViewProgressSummary = textViewProgressSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateUzipBinding bind(@NonNull View rootView) {
        // id holds the lookup being tried, and breaking out of missingId leaves it on the first
        // absent view. For example, if the image and progress bar exist but the list does not, id
        // is R.id.recycler_view.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.button_share;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text_view_progress_log;
            TextView textViewProgressLog = ViewBindings.findChildViewById(rootView, id);
            if (textViewProgressLog == null) {
                break missingId;
            }

            id = R.id.text_view_progress_summary;
            TextView textViewProgressSummary = ViewBindings.findChildViewById(rootView, id);
            if (textViewProgressSummary == null) {
                break missingId;
            }

            // The root itself is cast, not searched for, and it must be a ConstraintLayout or a
            // ClassCastException follows.
            return new FragmentCreateUzipBinding((ConstraintLayout) rootView, imageView, progressBar,
                    recyclerView, button, textViewProgressLog, textViewProgressSummary);
        }
        // getResourceName converts the failing id into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

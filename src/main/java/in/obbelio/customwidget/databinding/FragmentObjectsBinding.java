package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for a ConstraintLayout root with an action button, a list, a progress bar and a text
 * view.
 */
public final class FragmentObjectsBinding implements ViewBinding {

    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView;

    public FragmentObjectsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton floatingActionButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textView) {
        this.floatingActionButton = floatingActionButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    /**
     * Looks up each required view under rootView and throws NullPointerException naming the first
     * one not found.
     */
    @NonNull
    public static FragmentObjectsBinding bind(@NonNull View rootView) {
        // Remembers the id of the first required view that is missing
        int id;
        // The lookup order decides which view is reported when several are missing.
        missingId: {
            id = 2131296701;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = 2131297033;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297282;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131297298;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentObjectsBinding((ConstraintLayout) rootView, floatingActionButton,
                    recyclerView, progressBar, textView);
        }
        // Reached only after a lookup returned null; getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_objects layout, rooted at a ConstraintLayout, to a Button, a
 * FloatingActionButton, a RecyclerView, a progress bar and two text views. inflate creates the
 * tree unattached, adds it to parent when asked and passes the root to bind. bind fetches the six
 * children in constructor order and throws a NullPointerException naming the first id not found.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.obbelio.customwidget.R;

public final class FragmentObjectsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * These are two separate click targets, bound from R.id.addObjectButton and
     * R.id.floatingActionButton; both must exist for bind to succeed.
     */
    @NonNull
    public final Button addObjectButton;
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * textView and messageText are both TextViews found by distinct ids, so each can be set
     * independently.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView messageText;

    /**
     * Arguments are stored unchanged. bind passes the two TextViews as textView then messageText,
     * and swapping them here would still compile while crossing the fields.
     */
    public FragmentObjectsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button addObjectButton,
            @NonNull FloatingActionButton floatingActionButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.addObjectButton = addObjectButton;
        this.floatingActionButton = floatingActionButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters during inflation. addView joins the root to it when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_objects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectsBinding bind(@NonNull View rootView) {
        // Remembers the id of the first required view that is missing
        int id;
        missingId: {
            id = R.id.addObjectButton;
            Button addObjectButton = ViewBindings.findChildViewById(rootView, id);
            if (addObjectButton == null) {
                break missingId;
            }

            // This is checked after addObjectButton, so a layout missing both buttons reports
            // R.id.addObjectButton.
            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all six children have been found; a
            // root of another type throws ClassCastException.
            return new FragmentObjectsBinding((ConstraintLayout) rootView, addObjectButton,
                    floatingActionButton, recyclerView, progressBar, textView, messageText);
        }
        // getResourceName maps the failing id to a full name of the form package:id/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the fragment_text_map layout and exposes two material buttons, a floating action
 * button, a text view and a view with the layoutEmpty ID. The single inflate method always goes
 * through bind. bind requires six child IDs, including a RecyclerView, and throws naming the first
 * one it cannot find. The root must be a ConstraintLayout, because bind casts it to one.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.obbelio.customwidget.R;

public final class FragmentTextMapBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView textView;
    /**
     * Declared as plain View, so a widget of any class that carries the layoutEmpty ID satisfies
     * bind without a cast.
     */
    @NonNull
    public final View layoutEmpty;

    public FragmentTextMapBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton primaryButton,
            @NonNull FloatingActionButton floatingActionButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView,
            @NonNull View layoutEmpty) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.floatingActionButton = floatingActionButton;
        this.secondaryButton = secondaryButton;
        this.textView = textView;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater pick layout params that fit
        // parent without adding the view. Attaching happens by hand afterwards, so the new root is
        // bound either way. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_text_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextMapBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id left at the ID just tried. If
        // recyclerView is absent, id stays R.id.recyclerView, and the textView and layoutEmpty
        // lookups never run.
        missingId: {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            // All six lookups have succeeded by here; the cast still throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentTextMapBinding((ConstraintLayout) rootView, primaryButton, floatingActionButton, secondaryButton, recyclerView, textView, layoutEmpty);
        }
        // Reached only through a break; the message ends with a resource name such as
        // package:id/secondaryButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

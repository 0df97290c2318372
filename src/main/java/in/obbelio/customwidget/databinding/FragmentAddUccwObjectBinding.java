/*
 * Binds the fragment_add_uccw_object layout, whose root is a MotionLayout, to typed fields for a
 * content ConstraintLayout, a progress bar, a RecyclerView and a text view. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child in a fixed order and
 * either returns a binding or throws on the first missing one. The root object serves both as
 * getRoot() and as the motionLayout field.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentAddUccwObjectBinding implements ViewBinding {

    @NonNull
    private final MotionLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    /**
     * bind passes the same root object for rootView and motionLayout2, so on bindings it creates,
     * motionLayout and getRoot() are one view.
     */
    public FragmentAddUccwObjectBinding(@NonNull MotionLayout rootView,
                                         @NonNull ConstraintLayout motionLayout, @NonNull MotionLayout motionLayout2, @NonNull ProgressBar progressBar,
                                         @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        // The ConstraintLayout parameter named motionLayout is the content under the MotionLayout;
        // the motionLayout field takes the second MotionLayout argument.
        this.contentLayout = motionLayout;
        this.motionLayout = motionLayout2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddUccwObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters without
        // attaching the view; addView attaches it afterwards only when asked. A true flag with a
        // null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_uccw_object, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddUccwObjectBinding bind(@NonNull View rootView) {
        // A break out of missingId leaves id on the lookup that failed. For example, if a layout
        // lacks the progress bar, bind stops at the second lookup with id equal to
        // R.id.progressBar.
        int id;
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            // The root is cast rather than looked up because it is the MotionLayout itself; a root
            // of any other type throws ClassCastException.
            MotionLayout motionLayout = (MotionLayout) rootView;
            return new FragmentAddUccwObjectBinding(motionLayout, contentLayout, motionLayout,
                    progressBar, recyclerView, textView);
        }
        // getResourceName turns the int back into a full resource name of the form
        // package:id/name, so the message tells which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_blank_skin layout, rooted at a ConstraintLayout, to two NumberPicker views
 * from the com.shawnlin.numberpicker library, a button, an edit text, an inner ConstraintLayout, a
 * RecyclerView, a progress bar and text views. Either inflate method builds the tree and passes
 * its root to bind. bind looks up nine children in order and throws on the first one absent.
 */
package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentBlankSkinBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker numberPicker1;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NumberPicker numberPicker2;
    @NonNull
    public final TextView textView;

    /**
     * bind passes constraintLayout2 and textView2 into the constraintLayout and textView fields.
     * textView1 is accepted but gets no field, so callers reach it only by searching the root view
     * themselves.
     */
    public FragmentBlankSkinBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NumberPicker numberPicker1,
            @NonNull Button button,
            @NonNull EditText editText,
            @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView1,
            @NonNull ProgressBar progressBar,
            @NonNull NumberPicker numberPicker2,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.numberPicker1 = numberPicker1;
        this.button = button;
        this.editText = editText;
        this.constraintLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.numberPicker2 = numberPicker2;
        this.textView = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlankSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlankSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means bind always receives the new
        // root, whether or not it gets attached. With attachToParent true, a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_blank_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlankSkinBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the first missing view.
    int id;
    missingId: {
      id = R.id.numberPicker1;
      NumberPicker numberPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker1 == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // textView1 must be present in the layout: if it is absent, bind throws here even though the
      // binding keeps no field for it.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.numberPicker2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }
      // This lookup uses R.id.text_view_2, in snake case unlike the other ids; the view it finds
      // becomes the textView field.
      id = R.id.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout. All nine children have been found by this point and
      // are passed in constructor order.
      return new FragmentBlankSkinBinding((ConstraintLayout) rootView, numberPicker1, button, editText,
          constraintLayout2, recyclerView, textView1, progressBar, numberPicker2, textView2);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

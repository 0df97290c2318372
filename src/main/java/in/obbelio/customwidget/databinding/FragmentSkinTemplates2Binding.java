/*
 * Inflates the fragment_skin_templates_2 layout, or wraps one already inflated, and exposes its
 * root ConstraintLayout and its RecyclerView. Both inflate overloads end in bind, so every binding
 * they return has passed the same check that the RecyclerView exists.
 */
package in.obbelio.customwidget.databinding;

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

public final class FragmentSkinTemplates2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSkinTemplates2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentSkinTemplates2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSkinTemplates2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // parent without adding the view. Attaching is then done by hand, so bind runs on the new
        // root in both cases. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_skin_templates_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSkinTemplates2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentSkinTemplates2Binding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only after a break, so id still holds the lookup that failed, here
    // R.id.recyclerView.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

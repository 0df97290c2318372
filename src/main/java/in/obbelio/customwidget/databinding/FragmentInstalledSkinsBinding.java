/*
 * Binds the fragment_installed_skins layout, rooted at a ConstraintLayout, to its progress bar and
 * RecyclerView. The one-argument inflate delegates to the three-argument one with no parent, which
 * inflates, optionally attaches and then calls bind. bind requires both children and throws naming
 * the first one missing.
 */
package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;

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

public final class FragmentInstalledSkinsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentInstalledSkinsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstalledSkinsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root carries no parent-derived layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstalledSkinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_installed_skins, parent, false);
        // attachToParent true requires parent to be non-null; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstalledSkinsBinding bind(@NonNull View rootView) {
    // The progress bar is checked before the list, so when both are missing the error names
    // R.id.progressBar.
    int id;
    missingId: {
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
      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentInstalledSkinsBinding((ConstraintLayout) rootView, progressBar, recyclerView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

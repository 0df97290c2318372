/*
 * Inflates the layout_installed_skins_fragment_empty layout and wraps its ConstraintLayout root,
 * the only view it exposes. Both inflate overloads end in bind, which rejects a null root and
 * casts the root without looking up any children.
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
import androidx.viewbinding.ViewBinding;

public final class LayoutInstalledSkinsFragmentEmptyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutInstalledSkinsFragmentEmptyBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

    @NonNull
    public static LayoutInstalledSkinsFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, and the view is attached by hand afterwards, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_installed_skins_fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentEmptyBinding bind(@NonNull View rootView) {
    // Without this check the cast would accept null, and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutInstalledSkinsFragmentEmptyBinding((ConstraintLayout) rootView);
  }
}

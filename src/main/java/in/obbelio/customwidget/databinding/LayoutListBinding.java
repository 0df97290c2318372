package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a ConstraintLayout root passed by the caller and returns it from getRoot; it declares no
 * child views and no inflate or bind methods.
 */
public final class LayoutListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public LayoutListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

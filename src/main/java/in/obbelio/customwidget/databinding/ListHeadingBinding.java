package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a ConstraintLayout root given to the constructor and returns it from getRoot, with no
 * child fields or factory methods.
 */
public final class ListHeadingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public ListHeadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

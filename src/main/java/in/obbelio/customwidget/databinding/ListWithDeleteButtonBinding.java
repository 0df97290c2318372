package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root passed to the constructor and returns it from getRoot; no child
 * view is exposed and there are no factories.
 */
public final class ListWithDeleteButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public ListWithDeleteButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

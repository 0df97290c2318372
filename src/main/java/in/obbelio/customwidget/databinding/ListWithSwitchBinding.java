package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the ConstraintLayout root of its layout and returns it from getRoot; it declares no child
 * views and no inflate or bind.
 */
public final class ListWithSwitchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public ListWithSwitchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

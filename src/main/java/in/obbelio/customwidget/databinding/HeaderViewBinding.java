/*
 * Wraps a ConstraintLayout passed to the constructor and returns it as the root, with no child
 * fields and no inflate or bind methods.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public HeaderViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

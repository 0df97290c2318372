package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the ConstraintLayout root of its layout and returns it unchanged from getRoot; it declares
 * no child views and no inflate or bind methods.
 */
public final class ListItemHandleLeftBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public ListItemHandleLeftBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ConstraintLayout passed to the constructor and returns it as the root view; nothing else
 * is exposed and there is no inflate or bind.
 */
public final class ListItemIconText2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public ListItemIconText2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

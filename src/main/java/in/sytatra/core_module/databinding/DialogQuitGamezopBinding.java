package in.sytatra.core_module.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout. The private constructor means instances come only from
 * inside this class.
 */
public final class DialogQuitGamezopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogQuitGamezopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is exposed as the public field rootLayout; it and getRoot() are the same object.
 */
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

}

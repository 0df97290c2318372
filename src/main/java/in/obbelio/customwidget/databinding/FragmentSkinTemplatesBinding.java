/*
 * Holds the ConstraintLayout root of an inflated layout and returns it from getRoot; it has no
 * child fields and no inflate or bind methods.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSkinTemplatesBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSkinTemplatesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

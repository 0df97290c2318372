/*
 * Wraps the NestedScrollView root of the internal log dialog layout and returns it from getRoot
 * with its scroll container type intact.
 */
package in.sytatra.core_module.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DialogInternalLogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogInternalLogBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}

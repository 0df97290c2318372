package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a CoordinatorLayout root given to the constructor and returns it from getRoot; no child
 * views or factory methods are declared.
 */
public final class MainFragmentBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  public MainFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

}

/*
 * Wraps an AppBarLayout that is the root of its layout and returns it from getRoot; it has no
 * child fields and no inflate or bind methods.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class IncludeToolbarForConstraintLayoutBinding implements ViewBinding {

  @NonNull
  private final AppBarLayout rootView;

  public IncludeToolbarForConstraintLayoutBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

}

/*
 * Holds a FrameLayout root given by the caller and returns it from getRoot; it has no child fields
 * and no inflate or bind methods.
 */
package in.obbelio.customwidget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeBannerAdForConstraintLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  public IncludeBannerAdForConstraintLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

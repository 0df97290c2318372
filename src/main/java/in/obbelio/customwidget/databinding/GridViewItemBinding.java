/*
 * Keeps a FrameLayout supplied by the caller and returns it from getRoot; nothing else is looked
 * up or exposed.
 */
package in.obbelio.customwidget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridViewItemBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  public GridViewItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

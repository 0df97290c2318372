/*
 * Keeps a RelativeLayout root passed by the caller and returns it from getRoot; no child views are
 * bound and there are no factory methods.
 */
package in.obbelio.customwidget.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAlertDialogImageTextBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  public LayoutAlertDialogImageTextBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}

/*
 * Wraps a LinearLayout root passed to the constructor and returns it from getRoot; nothing else is
 * looked up or stored.
 */
package in.obbelio.customwidget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBackgroundDimensionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public LayoutBackgroundDimensionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

package in.obbelio.customwidget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayout root given by the caller and returns it from getRoot; nothing else is bound
 * or stored.
 */
public final class PositionViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public PositionViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

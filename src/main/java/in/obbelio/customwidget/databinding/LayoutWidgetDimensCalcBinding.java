package in.obbelio.customwidget.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ScrollView root passed by the caller and returns it from getRoot; nothing else is stored
 * or looked up.
 */
public final class LayoutWidgetDimensCalcBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  public LayoutWidgetDimensCalcBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}

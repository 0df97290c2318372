/*
 * Keeps the ScrollView root of the house-ads quit dialog layout and returns it from getRoot, typed
 * as ScrollView for callers.
 */
package in.sytatra.core_module.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogQuitHouseAdsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private DialogQuitHouseAdsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

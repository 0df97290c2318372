/*
 * Holds the MaterialCardView root of a list item layout and returns it, typed as that card, from
 * getRoot to meet the ViewBinding interface.
 */
package in.sytatra.core_module.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ListItemAppBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ListItemAppBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}

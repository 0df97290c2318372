/*
 * Wraps a floating action button that is itself the root of its layout and returns it from
 * getRoot; no other views are exposed.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncludeCancelButtonBinding implements ViewBinding {

  @NonNull
  private final FloatingActionButton rootView;

  public IncludeCancelButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

}

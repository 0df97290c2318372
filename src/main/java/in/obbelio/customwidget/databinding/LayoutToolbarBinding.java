package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds a MaterialToolbar that is the root of its layout and returns it from getRoot; no children
 * or factory methods are declared.
 */
public final class LayoutToolbarBinding implements ViewBinding {

  @NonNull
  private final MaterialToolbar rootView;

  public LayoutToolbarBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

}

package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds a NavigationView that is itself the layout root and returns it from getRoot; it has no
 * child fields and no factories.
 */
public final class NavigationViewBinding implements ViewBinding {

  @NonNull
  private final NavigationView rootView;

  public NavigationViewBinding(@NonNull NavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

}

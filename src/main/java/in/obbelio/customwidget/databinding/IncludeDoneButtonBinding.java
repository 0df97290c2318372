/*
 * Holds a single FloatingActionButton as the layout root and returns it from getRoot; the
 * constructor is the only way to create an instance.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncludeDoneButtonBinding implements ViewBinding {

  @NonNull
  private final FloatingActionButton rootView;

  public IncludeDoneButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

}

/*
 * Keeps a FloatingActionButton that forms the whole layout root and returns it unchanged from
 * getRoot; it declares no lookups or factory methods.
 */
package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncludeFabAddBinding implements ViewBinding {

  @NonNull
  private final FloatingActionButton rootView;

  public IncludeFabAddBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

}

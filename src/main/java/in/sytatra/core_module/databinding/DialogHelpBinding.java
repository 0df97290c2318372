/*
 * Keeps the LinearLayout root of the help dialog layout and returns it from getRoot, typed as
 * LinearLayout for the ViewBinding interface.
 */
package in.sytatra.core_module.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

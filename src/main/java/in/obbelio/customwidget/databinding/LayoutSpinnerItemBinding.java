package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps an AppCompatTextView that is the whole layout root and returns it from getRoot; there are
 * no other fields or factory methods.
 */
public final class LayoutSpinnerItemBinding implements ViewBinding {

  @NonNull
  private final AppCompatTextView rootView;

  public LayoutSpinnerItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

}

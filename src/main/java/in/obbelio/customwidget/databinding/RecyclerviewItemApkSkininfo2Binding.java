package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a CardView root supplied by the caller and returns it from getRoot; no child views or
 * inflate and bind methods are declared.
 */
public final class RecyclerviewItemApkSkininfo2Binding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  public RecyclerviewItemApkSkininfo2Binding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}

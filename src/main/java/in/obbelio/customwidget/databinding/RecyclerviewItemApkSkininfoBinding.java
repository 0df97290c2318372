package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a CardView root given to its constructor and returns it from getRoot; nothing below the
 * card is looked up or exposed.
 */
public final class RecyclerviewItemApkSkininfoBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  public RecyclerviewItemApkSkininfoBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}

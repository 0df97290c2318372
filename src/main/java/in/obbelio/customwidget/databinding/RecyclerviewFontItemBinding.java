package in.obbelio.customwidget.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a TextView that forms the whole layout root and returns it from getRoot; there are no
 * other fields or factories.
 */
public final class RecyclerviewFontItemBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  public RecyclerviewFontItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}

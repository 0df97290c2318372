package in.obbelio.customwidget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a LinearLayout root passed to the constructor and returns it from getRoot; no child view
 * is looked up or exposed.
 */
public final class RecyclerviewItemApkSkinLabel2Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public RecyclerviewItemApkSkinLabel2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

package in.obbelio.customwidget.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * adsRemovedLayout is a ConstraintLayout like the root, so the constructor cannot tell them apart
 * if passed in swapped order.
 */
public final class IncludeAdsRemovedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsRemovedLayout;

  public IncludeAdsRemovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout adsRemovedLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.adsRemovedLayout = adsRemovedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

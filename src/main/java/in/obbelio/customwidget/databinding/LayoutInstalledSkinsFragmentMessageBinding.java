package in.obbelio.customwidget.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Root is a MaterialCardView, exposed both as cardView and through getRoot.
 */
public final class LayoutInstalledSkinsFragmentMessageBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * cardView and rootCardView share a type, as do the two buttons, so swapped arguments still
   * compile.
   */
  public LayoutInstalledSkinsFragmentMessageBinding(@NonNull MaterialCardView cardView,
      @NonNull MaterialCardView rootCardView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return cardView;
  }

}

/*
 * Inflates the layout_installed_skins_fragment_message layout, whose root must be a
 * MaterialCardView, and exposes that card with an image view, a text view and two material
 * buttons. Both inflate overloads go through bind. bind requires the image, a rootLayout, the text
 * and both buttons under the card, and throws naming the first one absent. getRoot returns the
 * card held in cardView.
 */
package in.obbelio.customwidget.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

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

    @NonNull
    public static LayoutInstalledSkinsFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives the inflater layout params without attaching the view; attaching is done by
        // hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_installed_skins_fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // rootLayout is a ConstraintLayout found inside the card, not the card itself, and bind
      // fails if it is absent.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      // The secondary button is checked last, so a layout lacking both buttons reports
      // primaryButton.
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // The card is passed twice, as cardView and as rootCardView. A root of any other type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new LayoutInstalledSkinsFragmentMessageBinding((MaterialCardView) rootView,
          (MaterialCardView) rootView, imageView, rootLayout, textView, primaryButton, secondaryButton);
    }
    // A resource name such as package:id/textView is appended to the fixed message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

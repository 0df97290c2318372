/*
 * Ties the six child views of the promotion layout to typed fields, so callers need no lookups.
 * inflate builds the layout and hands its root to bind. bind finds each view by id in a fixed
 * order and builds the binding only when all six are found. The root must be a ConstraintLayout,
 * since bind casts it, and the views stay fixed once the binding is built.
 */
package in.sytatra.core_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sytatra.core_module.R;

/**
 * Binding for the quit dialog's promotion: a logo with a click overlay, and the house ad's header,
 * title, description and action button.
 */
public final class DialogQuitHousePromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionPromotion;

  @NonNull
  public final View clickOverlay;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerPromotion;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView promotionTitle;

  private DialogQuitHousePromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionPromotion, @NonNull View clickOverlay,
      @NonNull TextView descriptionText, @NonNull TextView headerPromotion,
      @NonNull ImageView logo, @NonNull TextView promotionTitle) {
    this.rootView = rootView;
    this.actionPromotion = actionPromotion;
    this.clickOverlay = clickOverlay;
    this.descriptionText = descriptionText;
    this.headerPromotion = headerPromotion;
    this.logo = logo;
    this.promotionTitle = promotionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitHousePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent for layout params but leaves the
    // adding to the step below, so bind always gets the inflated layout's own root.
    View root = inflater.inflate(R.layout.dialog_quit_house_promo, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the root is then added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitHousePromoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error below while id still
    // holds the id that was not found; when every view is found, bind returns from inside the
    // block.
    missingId: {
      id = R.id.actionPromotion;
      Button actionPromotion = ViewBindings.findChildViewById(rootView, id);
      if (actionPromotion == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerPromotion;
      TextView headerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (headerPromotion == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.promotionTitle;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new DialogQuitHousePromoBinding((ConstraintLayout) rootView, actionPromotion,
          clickOverlay, descriptionText, headerPromotion, logo, promotionTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view, for example a name ending in id/logo when the logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated layout with a ConstraintLayout root and exposes the nested
 * adsRemovedLayout. bind requires an image view, that nested layout and a text view, looked up in
 * that order, and throws naming the first one absent.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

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

  @NonNull
  public static IncludeAdsRemovedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This ConstraintLayout is looked up under the root and stored on its own, apart from
      // rootView, which is what getRoot returns.
      id = R.id.adsRemovedLayout;
      ConstraintLayout adsRemovedLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsRemovedLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new IncludeAdsRemovedBinding((ConstraintLayout) rootView, imageView, adsRemovedLayout,
          textView);
    }
    // Reached only after a break; a missing textView, for example, gives a message ending in
    // id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

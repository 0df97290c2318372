/*
 * Wraps an already inflated layout whose root is a LinearLayout, and exposes that root as a public
 * field along with a material button. bind finds the button and two text views under the root. It
 * passes the root itself for both the rootView and rootLayout arguments.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.obbelio.customwidget.R;

public final class IncludeRemoveAdsInAppProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  public IncludeRemoveAdsInAppProductBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull LinearLayout rootLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRemoveAdsInAppProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, not from a lookup, so it never takes the
      // missing-ID path. A root that is not a LinearLayout throws ClassCastException here, before
      // the text views are searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new IncludeRemoveAdsInAppProductBinding((LinearLayout) rootView, button, rootLayout,
          primaryText, secondaryText);
    }
    // id names the lookup that failed, which can be only R.id.button, R.id.primary_text or
    // R.id.secondary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

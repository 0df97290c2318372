/*
 * Wraps an already inflated layout with a ConstraintLayout root and exposes its tutorial button, a
 * text view, and the root again as rootLayout. bind requires tutorial_button and textView under
 * the root, and passes the root for both rootView and rootLayout, so those two fields hold the
 * same object.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.obbelio.customwidget.R;

public final class IncludeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  public IncludeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tutorial_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after the button check but before the text view check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new IncludeTutorialBinding((ConstraintLayout) rootView, button, rootLayout, textView);
    }
    // A missing tutorial_button gives a message ending in id/tutorial_button, although the field
    // that holds it is named button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

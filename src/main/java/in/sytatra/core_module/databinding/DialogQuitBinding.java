/*
 * Binds a quit dialog view that was inflated elsewhere: bind checks that the house-ad container
 * and the quit message text both exist under the given root, then wraps the root and container.
 */
package in.sytatra.core_module.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.sytatra.core_module.R;

/**
 * Binding for the quit dialog. getRoot returns the LinearLayout, and houseAdContainer is exposed so
 * callers can place content inside it.
 */
public final class DialogQuitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout houseAdContainer;

  public DialogQuitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout houseAdContainer,
      @NonNull TextView quitMessageText) {
    this.rootView = rootView;
    this.houseAdContainer = houseAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if houseAdContainer is missing the message text is never searched
    // and the error names houseAdContainer.
    missingId: {
      id = R.id.houseAdContainer;
      FrameLayout houseAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseAdContainer == null) {
        break missingId;
      }

      id = R.id.quitMessageText;
      TextView quitMessageText = ViewBindings.findChildViewById(rootView, id);
      if (quitMessageText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type makes this cast throw
      // ClassCastException instead of returning a binding.
      return new DialogQuitBinding((LinearLayout) rootView, houseAdContainer, quitMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the quit dialog layout that holds a logo and an overlay view, then binds both. inflate
 * always delegates to bind, which throws a NullPointerException naming the first child id it
 * cannot find.
 */
package in.sytatra.core_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sytatra.core_module.R;

/**
 * Holds the root ConstraintLayout, the game logo and the overlay that takes its clicks. The
 * private constructor means instances come only from inside this class.
 */
public final class DialogQuitGamezopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickOverlay;

  @NonNull
  public final ImageView logo;

  private DialogQuitGamezopBinding(@NonNull ConstraintLayout rootView, @NonNull View clickOverlay,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.clickOverlay = clickOverlay;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitGamezopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately so the value returned
    // stays the inflated root. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_quit_gamezop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGamezopBinding bind(@NonNull View rootView) {
    int id;
    // The overlay is checked before the logo, so a layout lacking both reports the clickOverlay
    // id.
    missingId: {
      id = R.id.clickOverlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; both children have passed
      // their null checks by now.
      return new DialogQuitGamezopBinding((ConstraintLayout) rootView, clickOverlay, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

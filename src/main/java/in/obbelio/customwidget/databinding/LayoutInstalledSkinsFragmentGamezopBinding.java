/*
 * Inflates its layout resource, or wraps one already inflated, and exposes the ConstraintLayout
 * root, a content view and an image view. Both inflate overloads route through bind. bind requires
 * a close button, a nested ConstraintLayout, the content view and the image view, in that order,
 * and throws naming the first one absent.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutInstalledSkinsFragmentGamezopBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView imageView;

  public LayoutInstalledSkinsFragmentGamezopBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView closeButton, @NonNull ConstraintLayout rootLayout1,
      @NonNull View contentView, @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

    @NonNull
    public static LayoutInstalledSkinsFragmentGamezopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentGamezopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout params only. The view is added by hand afterwards when
        // attachToParent is true, and that requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_installed_skins_fragment_gamezop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInstalledSkinsFragmentGamezopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // rootLayout1 is a second ConstraintLayout found under the root; the rootLayout field holds
      // the root itself.
      id = R.id.rootLayout1;
      ConstraintLayout rootLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout1 == null) {
        break missingId;
      }
      id = R.id.contentView;
      // Typed as plain View, so a widget of any class that carries the contentView ID passes.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      return new LayoutInstalledSkinsFragmentGamezopBinding((ConstraintLayout) rootView, closeButton,
          rootLayout1, contentView, imageView);
    }
    // Reached only through a break. If the close button is absent, id is still R.id.closeButton
    // and the three later lookups are skipped.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootLayout is both the public field and what getRoot returns; contentView is typed as plain
 * View, so subtype methods need a cast.
 */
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

}

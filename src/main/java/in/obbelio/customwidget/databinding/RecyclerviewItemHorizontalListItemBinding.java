/*
 * Same shape as the horizontal list binding, for an item layout whose root is a single ImageView;
 * both fields point at that one view.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obbelio.customwidget.R;

public final class RecyclerviewItemHorizontalListItemBinding implements ViewBinding {

  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView secondImageView;

  private RecyclerviewItemHorizontalListItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout gets its layout params; the root is added below when
    // asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.recyclerview_item_horizontal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemHorizontalListItemBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails with the message rootView before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView secondImageView = (ImageView) rootView;
    return new RecyclerviewItemHorizontalListItemBinding(secondImageView, secondImageView);
  }
}

package in.obbelio.customwidget.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Exposes two MaterialButtons, a floating action button and a TextView under a ConstraintLayout
 * root.
 */
public final class FragmentTextMapBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView textView;

  /**
   * primaryButton and secondaryButton share a type, so passing them in swapped order still
   * compiles.
   */
  public FragmentTextMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton,
      @NonNull FloatingActionButton floatingActionButton, @NonNull MaterialButton secondaryButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.floatingActionButton = floatingActionButton;
    this.secondaryButton = secondaryButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

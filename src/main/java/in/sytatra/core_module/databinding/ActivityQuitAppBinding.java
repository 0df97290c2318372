package in.sytatra.core_module.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the quit screen layout. getRoot returns the outer ConstraintLayout, while the
 * container, message text and both buttons are exposed as final fields that callers fill in or
 * wire up.
 */
public final class ActivityQuitAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  public ActivityQuitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageView,
      @NonNull TextView messageText, @NonNull Button negativeButton,
      @NonNull ConstraintLayout innerLayout, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

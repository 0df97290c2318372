/*
 * Binds a scrollable rewarded-ads prompt. bind confirms that the message text and the positive and
 * negative buttons exist under the given root, then exposes them as public final fields.
 */
package in.sytatra.core_module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sytatra.core_module.R;

public final class DialogRewardedAdsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  public DialogRewardedAdsBinding(@NonNull ScrollView rootView, @NonNull TextView messageText,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardedAdsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message, negative, positive, and the first null breaks out. If the
    // other two are found but positiveButton is missing, the thrown message names positiveButton.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new DialogRewardedAdsBinding((ScrollView) rootView, messageText, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

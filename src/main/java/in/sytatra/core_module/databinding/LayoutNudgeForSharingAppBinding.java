/*
 * Inflates the share-app nudge layout and binds its container, close and share buttons and message
 * text. As in the ratings nudge, the lookups run inside inflate using literal integer ids, and a
 * missing child raises a NullPointerException naming its resource.
 */
package in.sytatra.core_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sytatra.core_module.R;

public final class LayoutNudgeForSharingAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button shareButton;

  /**
   * Parameters follow the lookup order in inflate. The two Button arguments share a type, so
   * swapping them compiles but wires closeButton and shareButton the wrong way round.
   */
  public LayoutNudgeForSharingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Button closeButton,
      @NonNull TextView messageText, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeForSharingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent then needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.layout_nudge_for_sharing_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Lookup order is container, close, message, share. If the container and close button exist
      // but the message text does not, the error names the id searched for messageText.
      id = 2131296588;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(root, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131296957;
      Button closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131297210;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297378;
      Button shareButton = ViewBindings.findChildViewById(root, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; every child has already
      // passed its null check.
      return new LayoutNudgeForSharingAppBinding((ConstraintLayout) root, containerLayout,
          closeButton, messageText, shareButton);
    }
    // The id left in place when the block broke is turned into its resource name, so the message
    // points at the first missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

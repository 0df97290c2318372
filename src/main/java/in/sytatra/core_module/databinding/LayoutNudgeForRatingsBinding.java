/*
 * Inflates the ratings nudge layout and binds its three section containers, action buttons and
 * message text in one step. Unlike the bindings with a separate bind method, the lookups live
 * inside inflate itself. Each child is located by a literal integer id passed to
 * findChildViewById. The first child absent from the tree stops the search and raises a
 * NullPointerException carrying that id's resource name. The sections, the rate, feedback, later,
 * submit, share and close buttons, and the message text are then exposed as public final fields.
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

public final class LayoutNudgeForRatingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstSection;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final ConstraintLayout thirdSection;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button shareButton;

  /**
   * Arguments follow the lookup order in inflate. Several share a type, four ConstraintLayouts,
   * six Buttons and three TextViews, so swapping two of the same type still compiles but binds the
   * wrong views to the fields.
   */
  public LayoutNudgeForRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstSection, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout secondSection, @NonNull ConstraintLayout thirdSection,
      @NonNull Button feedbackButton, @NonNull Button rateButton,
      @NonNull Button closeButton, @NonNull Button laterButton,
      @NonNull Button submitButton, @NonNull TextView messageText,
      @NonNull TextView nudgeComment, @NonNull TextView extraText,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.feedbackButton = feedbackButton;
    this.rateButton = rateButton;
    this.closeButton = closeButton;
    this.laterButton = laterButton;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeForRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately so that root stays the
    // inflated layout and not the parent.
    View root = inflater.inflate(R.layout.layout_nudge_for_ratings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // These literal ids must equal the ids the layout's resources were built with. If they drift
      // apart, findChildViewById returns null and inflate throws instead of returning a binding.
      id = 2131296483;
      ConstraintLayout firstSection = ViewBindings.findChildViewById(root, id);
      if (firstSection == null) {
        break missingId;
      }

      id = 2131296588;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(root, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131296693;
      ConstraintLayout secondSection = ViewBindings.findChildViewById(root, id);
      if (secondSection == null) {
        break missingId;
      }

      id = 2131296709;
      ConstraintLayout thirdSection = ViewBindings.findChildViewById(root, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = 2131296710;
      Button feedbackButton = ViewBindings.findChildViewById(root, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = 2131296711;
      Button rateButton = ViewBindings.findChildViewById(root, id);
      if (rateButton == null) {
        break missingId;
      }

      id = 2131296957;
      Button closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131297026;
      Button laterButton = ViewBindings.findChildViewById(root, id);
      if (laterButton == null) {
        break missingId;
      }

      id = 2131297027;
      Button submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131297210;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297232;
      TextView nudgeComment = ViewBindings.findChildViewById(root, id);
      if (nudgeComment == null) {
        break missingId;
      }

      id = 2131297241;
      TextView extraText = ViewBindings.findChildViewById(root, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131297378;
      Button shareButton = ViewBindings.findChildViewById(root, id);
      if (shareButton == null) {
        break missingId;
      }

      // All thirteen children have passed their null checks by this point, so every constructor
      // argument is non-null. The root must be a ConstraintLayout for the cast to succeed.
      return new LayoutNudgeForRatingsBinding((ConstraintLayout) root, firstSection,
          containerLayout, secondSection, thirdSection, feedbackButton, rateButton,
          closeButton, laterButton, submitButton, messageText, nudgeComment,
          extraText, shareButton);
    }
    // id still holds the last value assigned before the break. For example, if every view up to
    // extraText is found but the share button is not, the message names the id searched for
    // shareButton.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

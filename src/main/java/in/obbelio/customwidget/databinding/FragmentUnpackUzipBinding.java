/*
 * Wraps an already inflated layout with a ConstraintLayout root and exposes a progress bar and two
 * text views. bind is the only factory: it looks for progress_bar, status_text and log_text under
 * the root, in that order, and throws naming the first one that is absent.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentUnpackUzipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView logText;

  public FragmentUnpackUzipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView statusText,
      @NonNull TextView logText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.logText = logText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnpackUzipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // All three lookups have succeeded here, but the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentUnpackUzipBinding((ConstraintLayout) rootView, progressBar, statusText, logText);
    }
    // id holds the ID whose lookup broke out of the block, for example R.id.status_text when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

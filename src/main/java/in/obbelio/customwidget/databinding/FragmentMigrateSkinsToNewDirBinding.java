/*
 * Binds a ConstraintLayout-rooted layout to a button, a RecyclerView and a text view. There is no
 * inflate method, so the caller inflates the layout and passes the root to bind. bind finds the
 * three children in order and throws on the first one missing.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentMigrateSkinsToNewDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public FragmentMigrateSkinsToNewDirBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrateSkinsToNewDirBinding bind(@NonNull View rootView) {
    // After a break, id is the first absent view. For example, a layout lacking the list fails
    // with id R.id.recycler_view even if the text view is also missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout or a ClassCastException follows.
      return new FragmentMigrateSkinsToNewDirBinding((ConstraintLayout) rootView, button, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

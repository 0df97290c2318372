/*
 * Binds the fragment_google_play_skins_2 layout, rooted at a ConstraintLayout, and exposes a
 * progress bar and a RecyclerView. Both inflate variants route through bind. bind requires a text
 * view, the progress bar and the list, in that order, and throws naming the first one absent.
 */
package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentGooglePlaySkins2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The textView argument is accepted but has no field, so only progressBar and recyclerView are
     * reachable from the binding.
     */
    public FragmentGooglePlaySkins2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGooglePlaySkins2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller places the root
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGooglePlaySkins2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and then adding the view lets bind receive the new root rather than
        // the parent. With a true flag, a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_google_play_skins_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGooglePlaySkins2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is looked up first and must exist, even though the binding drops it after
      // the constructor call.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentGooglePlaySkins2Binding((ConstraintLayout) rootView, textView, progressBar,
          recyclerView);
    }
    // This point is reached only after a break. id is the first missing view, and the message
    // carries its resource name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

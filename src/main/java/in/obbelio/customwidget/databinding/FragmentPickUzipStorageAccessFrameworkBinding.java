/*
 * Wraps a ConstraintLayout root with no child fields. bind only casts the given view, so it never
 * checks ids and cannot report a missing view.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentPickUzipStorageAccessFrameworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentPickUzipStorageAccessFrameworkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickUzipStorageAccessFrameworkBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentPickUzipStorageAccessFrameworkBinding((ConstraintLayout) rootView);
  }
}

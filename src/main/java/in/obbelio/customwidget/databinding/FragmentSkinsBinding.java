/*
 * Inflates the fragment_skins layout, or wraps one already inflated, and collects its toolbar, tab
 * layout, spinner, view pager, progress bar, floating action button and inner constraint layout
 * into final fields. Both inflate overloads funnel into bind. bind looks up eight child IDs in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find. The
 * root must be a CoordinatorLayout, because bind casts it to one.
 */
package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSkinsBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Every argument is expected to be non-null; bind calls this only after each of its lookups has
   * succeeded.
   */
  public FragmentSkinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatSpinner spinner, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ProgressBar progressBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.constraintLayout = constraintLayout;
    this.spinner = spinner;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentSkinsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSkinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies suitable layout params here, and the view is attached by hand
        // afterwards. A true attachToParent therefore needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_skins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSkinsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the error path with id still set
    // to the ID just tried. Because the lookups run in this order, if both spinner and toolbar are
    // absent, id ends as R.id.spinner and only that ID is reported.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }
      // The app bar must be present for bind to succeed, as must every other view looked up in
      // this block.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The same rootView is passed twice, once as the root and once as the coordinatorLayout
      // argument. A root that is not a CoordinatorLayout throws ClassCastException here, even
      // after all eight lookups succeed.
      return new FragmentSkinsBinding((CoordinatorLayout) rootView, floatingActionButton, appBarLayout,
          constraintLayout, (CoordinatorLayout) rootView, spinner, tabLayout, toolbar, progressBar,
          viewPager);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing viewPager gives a
    // message ending in id/viewPager.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

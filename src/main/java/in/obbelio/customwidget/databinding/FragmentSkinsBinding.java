package in.obbelio.customwidget.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding whose root is a CoordinatorLayout; exposes the button, spinner, tabs, toolbar, progress
 * bar and pager as final fields.
 */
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

}

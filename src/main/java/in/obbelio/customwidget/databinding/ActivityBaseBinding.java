/*
 * Binds the activity_base layout, whose root is a DrawerLayout, by looking up seven required child
 * views and wrapping the included tutorial layout in its own binding. Both inflate methods funnel
 * into bind, which stops at the first ID it cannot find and throws a NullPointerException naming
 * that resource. Every view found is kept in a public final field, so callers reach the toolbar,
 * navigation view and containers directly.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import in.obbelio.customwidget.R;

/**
 * A view binding class for the layout file {@code activity_base.xml}.
 */
public final class ActivityBaseBinding implements ViewBinding {
    /**
     * getRoot returns this view. drawerLayout is a separate field of the same type and is the
     * same view.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FragmentContainerView navHostFragmentActivityMain;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    public ActivityBaseBinding(@NonNull DrawerLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
            @NonNull ConstraintLayout layoutMain, @NonNull DrawerLayout drawerLayout,
            @NonNull FragmentContainerView navHostFragmentActivityMain, @NonNull NavigationView navigationView,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.layoutMain = layoutMain;
        this.drawerLayout = drawerLayout;
        this.navHostFragmentActivityMain = navHostFragmentActivityMain;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.includeTutorial = includeTutorial;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so that bind runs on the inflated
     * root itself. parent still supplies layout params and is added to only when attachToParent is
     * true, in which case parent must not be null.
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each lookup bail out to one shared throw; id always holds the
        // last ID tried, so the message names the missing view.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.layout_main;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // drawerLayout is not looked up by ID: it is the root itself, so it cannot be missing,
            // but this cast fails with ClassCastException if the root is not a DrawerLayout.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.nav_host_fragment_activity_main;
            FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentActivityMain == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.include_tutorial;
            View includeTutorial = ViewBindings.findChildViewById(rootView, id);
            if (includeTutorial == null) {
                break missingId;
            }
            // The included layout's own bind runs only after every direct child here has been
            // found.
            IncludeTutorialBinding binding_includeTutorial = IncludeTutorialBinding.bind(includeTutorial);

            return new ActivityBaseBinding((DrawerLayout) rootView, appBar, contentContainer,
                    layoutMain, drawerLayout, navHostFragmentActivityMain, navigationView, toolbar,
                    binding_includeTutorial);
        }
        // If the missing ID has no resource name, getResourceName throws
        // Resources.NotFoundException instead of this message being built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

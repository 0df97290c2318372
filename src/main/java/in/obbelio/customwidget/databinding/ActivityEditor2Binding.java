/*
 * Binds the activity_editor2 layout, a DrawerLayout root holding an app bar, an image view, two
 * progress bars, two buttons, a navigation view, a fragment container and an included tutorial.
 * bind looks up twelve child views by ID in a fixed order and fails at the first absent one with a
 * NullPointerException naming it. Several fields are named differently from their IDs and
 * constructor parameters, so mapping a field back to the layout means following bind and the
 * constructor together.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import in.obbelio.customwidget.R;

/**
 * A view binding class for the layout file {@code activity_editor2.xml}.
 */
public final class ActivityEditor2Binding implements ViewBinding {
    /**
     * This is the same object as rootDrawer, because bind derives both from the one root view.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Holds the view that bind finds under the ID appBarLayout, passed in as the appBar parameter.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final DrawerLayout rootDrawer;

    /**
     * Set from the imageView parameter, which is the view found under the ID editorImageView.
     */
    @NonNull
    public final ImageView editorImageView;

    /**
     * The view under the ID progress, passed in as progressBar.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton btnGrantPermissions;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * A second ProgressBar, separate from progress. Each must be shown or hidden on its own.
     */
    @NonNull
    public final ProgressBar secondProgressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    /**
     * layoutMain, primaryContainer and primaryDrawer are accepted but not stored. Of the
     * views passed in, only the ones assigned to fields below can be reached afterwards.
     */
    public ActivityEditor2Binding(@NonNull DrawerLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
            @NonNull ConstraintLayout layoutMain, @NonNull DrawerLayout rootDrawer,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull MaterialButton btnGrantPermissions,
            @NonNull FragmentContainerView primaryContainer, @NonNull NavigationView primaryDrawer,
            @NonNull MaterialButton actionButton, @NonNull ProgressBar secondProgressBar,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
        this.contentContainer = contentContainer;
        this.rootDrawer = rootDrawer;
        this.editorImageView = imageView;
        this.progress = progressBar;
        this.btnGrantPermissions = btnGrantPermissions;
        this.actionButton = actionButton;
        this.secondProgressBar = secondProgressBar;
        this.toolbar = toolbar;
        this.includeTutorial = includeTutorial;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditor2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the root to parent only when attachToParent
     * is true; parent must be non-null in that case, but a null parent is accepted otherwise.
     */
    @NonNull
    public static ActivityEditor2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editor2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditor2Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup must succeed, including those for views the constructor discards, so
        // removing one of those views from the layout still makes bind throw.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.layoutMain;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so it has no ID check; a root that is not a
            // DrawerLayout fails here with ClassCastException.
            DrawerLayout rootDrawer = (DrawerLayout) rootView;
            id = R.id.editorImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.btnGrantPermissions;
            MaterialButton btnGrantPermissions = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantPermissions == null) {
                break missingId;
            }
            // The view under nav_host_editor becomes primaryContainer, and the one under
            // start_nav_view becomes primaryDrawer.
            id = R.id.nav_host_editor;
            FragmentContainerView primaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryContainer == null) {
                break missingId;
            }
            id = R.id.start_nav_view;
            NavigationView primaryDrawer = ViewBindings.findChildViewById(rootView, id);
            if (primaryDrawer == null) {
                break missingId;
            }
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.secondProgressBar;
            ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (secondProgressBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.includeTutorial;
            View includeTutorial = ViewBindings.findChildViewById(rootView, id);
            if (includeTutorial == null) {
                break missingId;
            }
            // The tutorial binding is built last, after all direct lookups have passed.
            IncludeTutorialBinding binding_includeTutorial = IncludeTutorialBinding.bind(includeTutorial);
            return new ActivityEditor2Binding((DrawerLayout) rootView, appBar, contentContainer,
                    layoutMain, rootDrawer, imageView, progressBar, btnGrantPermissions,
                    primaryContainer, primaryDrawer, actionButton, secondProgressBar, toolbar,
                    binding_includeTutorial);
        }
        // id is the last ID tried, so the message names the first required view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

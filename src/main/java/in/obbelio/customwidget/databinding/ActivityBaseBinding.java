package in.obbelio.customwidget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * A view binding class for the layout file {@code activity_base.xml}.
 */
public final class ActivityBaseBinding implements ViewBinding {
    /**
     * getRoot returns this view. rootDrawer is a separate field of the same type and may be the
     * same view.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final DrawerLayout rootDrawer;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    /**
     * appBar, layoutMain, primaryContainer, primaryDrawer and toolbar are accepted but not stored.
     * Only rootView, contentContainer, rootDrawer and includeTutorial can be reached through this
     * binding.
     */
    public ActivityBaseBinding(@NonNull DrawerLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
            @NonNull ConstraintLayout layoutMain, @NonNull DrawerLayout rootDrawer,
            @NonNull FragmentContainerView primaryContainer, @NonNull NavigationView primaryDrawer,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.rootDrawer = rootDrawer;
        this.includeTutorial = includeTutorial;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }
}

package in.obbelio.customwidget.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

/**
 * A view binding class for the layout file {@code activity_editor2.xml}.
 */
public final class ActivityEditor2Binding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final DrawerLayout rootDrawer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * A second ProgressBar, separate from progressBar. Each must be shown or hidden on its own.
     */
    @NonNull
    public final ProgressBar secondProgressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    /**
     * appBar, layoutMain, primaryContainer and primaryDrawer are accepted but not stored. Of the
     * views passed in, only the ones assigned to fields below can be reached afterwards.
     */
    public ActivityEditor2Binding(@NonNull DrawerLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
            @NonNull ConstraintLayout layoutMain, @NonNull DrawerLayout rootDrawer,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull FragmentContainerView primaryContainer, @NonNull NavigationView primaryDrawer,
            @NonNull MaterialButton actionButton, @NonNull ProgressBar secondProgressBar,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.rootDrawer = rootDrawer;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.secondProgressBar = secondProgressBar;
        this.toolbar = toolbar;
        this.includeTutorial = includeTutorial;
    }

    /**
     * getRoot returns rootView, not rootDrawer, even though both are DrawerLayout fields.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }
}

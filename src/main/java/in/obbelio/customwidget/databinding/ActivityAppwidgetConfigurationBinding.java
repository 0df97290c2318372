package in.obbelio.customwidget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A view binding class for the layout file {@code activity_appwidget_configuration.xml}.
 */
public final class ActivityAppwidgetConfigurationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    /**
     * Only rootView and includeTutorial are stored. appBarConfig, container and toolbar are
     * accepted but not kept, so callers cannot reach them through this binding.
     */
    public ActivityAppwidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarConfig, @NonNull FragmentContainerView container,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.includeTutorial = includeTutorial;
    }

    /**
     * The root returned here is the ConstraintLayout passed as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

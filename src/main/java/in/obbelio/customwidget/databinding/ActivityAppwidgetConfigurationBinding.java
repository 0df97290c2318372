/*
 * Inflates or binds the activity_appwidget_configuration layout, checking that four child views
 * exist before building the binding. bind tries each ID in turn and, at the first one not found,
 * throws with that ID's resource name. On success, only the root and the included tutorial binding
 * are kept.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import in.obbelio.customwidget.R;

/**
 * A view binding class for the layout file {@code activity_appwidget_configuration.xml}.
 */
public final class ActivityAppwidgetConfigurationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IncludeTutorialBinding includeTutorial;

    /**
     * appBarConfig, container and toolbar are passed only so that bind must find them; they are
     * not stored, so callers cannot reach them through this binding.
     */
    public ActivityAppwidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarConfig, @NonNull FragmentContainerView container,
            @NonNull MaterialToolbar toolbar, @NonNull IncludeTutorialBinding includeTutorial) {
        this.rootView = rootView;
        this.includeTutorial = includeTutorial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppwidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return bind(inflater.inflate(R.layout.activity_appwidget_configuration, null, false));
    }

    @NonNull
    public static ActivityAppwidgetConfigurationBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just tried,
        // which the code after the block turns into the error message.
        missingId: {
            id = R.id.appBarConfig;
            AppBarLayout appBarConfig = ViewBindings.findChildViewById(rootView, id);
            if (appBarConfig == null) {
                break missingId;
            }
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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
            // The cast requires the root to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new ActivityAppwidgetConfigurationBinding((ConstraintLayout) rootView, appBarConfig,
                    container, toolbar, IncludeTutorialBinding.bind(includeTutorial));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

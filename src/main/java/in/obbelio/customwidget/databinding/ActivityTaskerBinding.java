/*
 * Binds the activity_tasker layout, a ConstraintLayout with name and value text fields, an enable
 * check box, a save button and a toolbar in an app bar. bind looks up eight views by ID and throws
 * a NullPointerException naming the first one missing. The constructor keeps five of those views
 * plus the root.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import in.obbelio.customwidget.R;

/**
 * A view binding class for the layout file {@code activity_tasker.xml}.
 */
public final class ActivityTaskerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final CheckBox enableCheckBox;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final EditText valueEditText;

    /**
     * appBarConfiguration, nameTextInputLayout and valueTextInputLayout are only required to
     * exist; they are not stored, so the binding gives no access to them.
     */
    public ActivityTaskerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarConfiguration, @NonNull EditText nameEditText,
            @NonNull TextView nameTextInputLayout, @NonNull CheckBox enableCheckBox,
            @NonNull Button saveButton, @NonNull MaterialToolbar toolbar,
            @NonNull EditText valueEditText, @NonNull TextView valueTextInputLayout) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.enableCheckBox = enableCheckBox;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.valueEditText = valueEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskerBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no overload taking a parent: the layout is always inflated without one and
        // never attached, so the caller must add the root where it is needed.
        return bind(inflater.inflate(R.layout.activity_tasker, null, false));
    }

    @NonNull
    public static ActivityTaskerBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup skips the constructor and reaches the throw with id set
        // to the ID that was not found.
        missingId: {
            id = R.id.appBarConfiguration;
            AppBarLayout appBarConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (appBarConfiguration == null) {
                break missingId;
            }
            id = R.id.nameEditText;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }
            id = R.id.nameTextInputLayout;
            // findChildViewById is generic, so its result is cast to the type of the local
            // variable; a view under this ID that is not a TextView throws ClassCastException here
            // rather than the missing-view error.
            TextView nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameTextInputLayout == null) {
                break missingId;
            }
            id = R.id.enableCheckBox;
            CheckBox enableCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (enableCheckBox == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.valueEditText;
            EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
            if (valueEditText == null) {
                break missingId;
            }
            id = R.id.valueTextInputLayout;
            TextView valueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueTextInputLayout == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityTaskerBinding((ConstraintLayout) rootView, appBarConfiguration,
                    nameEditText, nameTextInputLayout, enableCheckBox, saveButton, toolbar,
                    valueEditText, valueTextInputLayout);
        }
        // getResourceName gives the ID's full resource name for the message, and throws
        // Resources.NotFoundException itself if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

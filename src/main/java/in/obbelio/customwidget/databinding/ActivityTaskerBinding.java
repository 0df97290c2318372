package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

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
     * nameTextInputLayout, valueTextInputLayout and appBarConfiguration are accepted but not
     * stored. Only the two EditText fields give access to the entered name and value.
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
}

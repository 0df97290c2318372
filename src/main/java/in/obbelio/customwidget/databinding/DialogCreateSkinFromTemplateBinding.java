package in.obbelio.customwidget.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_create_skin_from_template.xml}.
 */
public final class DialogCreateSkinFromTemplateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText nameEditText;

    /**
     * Only rootView and nameEditText are stored. nameTextInputLayout is accepted but cannot be
     * reached afterwards, so any input error or hint must be set before it is passed in.
     */
    public DialogCreateSkinFromTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText nameEditText, @NonNull TextView nameTextInputLayout) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

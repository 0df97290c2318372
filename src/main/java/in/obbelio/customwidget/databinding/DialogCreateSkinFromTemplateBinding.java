/*
 * Inflates or binds the dialog_create_skin_from_template layout, requiring a name text field and
 * the nameTextInputLayout view to be present. Only the root ConstraintLayout and the EditText are
 * kept, so callers read the entered name through nameEditText.
 */
package in.obbelio.customwidget.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.obbelio.customwidget.R;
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
     * nameTextInputLayout is taken only so that bind must find it; the constructor drops it.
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

    @NonNull
    public static DialogCreateSkinFromTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated with attachToRoot false and added to parent only when attachToParent is true, which
     * then requires a non-null parent.
     */
    @NonNull
    public static DialogCreateSkinFromTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_skin_from_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateSkinFromTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order; the first null result breaks out with id naming that view, and the
    // throw below reports its resource name.
    missingId: {
      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }
      id = R.id.nameTextInputLayout;
      TextView nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogCreateSkinFromTemplateBinding((ConstraintLayout) rootView, nameEditText,
          nameTextInputLayout);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

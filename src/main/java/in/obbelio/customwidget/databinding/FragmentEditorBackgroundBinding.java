/*
 * Gives typed access to a ScrollView-rooted layout of background options: one ImageButton and nine
 * MaterialButtons. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and passes its root to bind. bind fetches the ten children in constructor order and
 * throws a NullPointerException naming the first id it cannot find. Because the root is cast to
 * ScrollView, the layout's top element must stay a ScrollView.
 */
package in.obbelio.customwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.obbelio.customwidget.R;

/**
 * A view binding class for the layout file {@code fragment_editor_background.xml}: the buttons
 * that pick the editor's background (colour, pattern, wallpaper-like material greys).
 */
public final class FragmentEditorBackgroundBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton useColor;

    /**
     * color is the only ImageButton among the bound views; the other nine are MaterialButton
     * instances.
     */
    @NonNull
    public final ImageButton color;

    @NonNull
    public final MaterialButton nullBg;

    @NonNull
    public final MaterialButton whiteBg;

    /**
     * material1 to material5 are five separate fields with their own ids. The binding offers no
     * array or list of them, so code that treats them as a group must name each one.
     */
    @NonNull
    public final MaterialButton material1;

    @NonNull
    public final MaterialButton material2;

    @NonNull
    public final MaterialButton material3;

    @NonNull
    public final MaterialButton material4;

    @NonNull
    public final MaterialButton material5;

    @NonNull
    public final MaterialButton useMaterial;

    /**
     * Every argument is stored as given, and bind passes them in this same order. Because nine of
     * them share the MaterialButton type, swapping two in either place would still compile and mix
     * up the fields.
     */
    public FragmentEditorBackgroundBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton useColor,
            @NonNull ImageButton color,
            @NonNull MaterialButton nullBg,
            @NonNull MaterialButton whiteBg,
            @NonNull MaterialButton material1,
            @NonNull MaterialButton material2,
            @NonNull MaterialButton material3,
            @NonNull MaterialButton material4,
            @NonNull MaterialButton material5,
            @NonNull MaterialButton useMaterial) {
        this.rootView = rootView;
        this.useColor = useColor;
        this.color = color;
        this.nullBg = nullBg;
        this.whiteBg = whiteBg;
        this.material1 = material1;
        this.material2 = material2;
        this.material3 = material3;
        this.material4 = material4;
        this.material5 = material5;
        this.useMaterial = useMaterial;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditorBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters here; attachment happens in the next
        // step. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_editor_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorBackgroundBinding bind(@NonNull View rootView) {
        // id is set before each of the ten lookups, so after a break it holds the first missing
        // one. For example, with no whiteBg, bind fails on the fourth lookup with id equal to
        // R.id.whiteBg.
        int id;
        missingId: {
            id = R.id.useColor;
            MaterialButton useColor = ViewBindings.findChildViewById(rootView, id);
            if (useColor == null) {
                break missingId;
            }
            id = R.id.color;
            ImageButton color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }
            id = R.id.nullBg;
            MaterialButton nullBg = ViewBindings.findChildViewById(rootView, id);
            if (nullBg == null) {
                break missingId;
            }
            id = R.id.whiteBg;
            MaterialButton whiteBg = ViewBindings.findChildViewById(rootView, id);
            if (whiteBg == null) {
                break missingId;
            }
            id = R.id.material1;
            MaterialButton material1 = ViewBindings.findChildViewById(rootView, id);
            if (material1 == null) {
                break missingId;
            }
            id = R.id.material2;
            MaterialButton material2 = ViewBindings.findChildViewById(rootView, id);
            if (material2 == null) {
                break missingId;
            }
            id = R.id.material3;
            MaterialButton material3 = ViewBindings.findChildViewById(rootView, id);
            if (material3 == null) {
                break missingId;
            }
            id = R.id.material4;
            MaterialButton material4 = ViewBindings.findChildViewById(rootView, id);
            if (material4 == null) {
                break missingId;
            }
            id = R.id.material5;
            MaterialButton material5 = ViewBindings.findChildViewById(rootView, id);
            if (material5 == null) {
                break missingId;
            }
            // useMaterial is the last lookup, checked after the five material buttons.
            id = R.id.useMaterial;
            MaterialButton useMaterial = ViewBindings.findChildViewById(rootView, id);
            if (useMaterial == null) {
                break missingId;
            }
            // The ScrollView cast runs only after all ten children have been found; a root of a
            // different type throws ClassCastException.
            return new FragmentEditorBackgroundBinding((ScrollView) rootView, useColor, color, nullBg, whiteBg, material1, material2, material3, material4, material5, useMaterial);
        }
        // getResourceName maps the failing id back to its resource name, which the exception
        // message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

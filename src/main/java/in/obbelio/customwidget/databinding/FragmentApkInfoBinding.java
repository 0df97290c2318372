package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds image buttons, a check box, two buttons and seven text input layouts and edit texts under
 * a ConstraintLayout root.
 */
public final class FragmentApkInfoBinding implements ViewBinding {

    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final Button button;
    @NonNull
    public final MaterialButton materialButton;
    /**
     * The seven edit texts are numbered by constructor position, so callers must pass them in that
     * order or the fields swap.
     */
    @NonNull
    public final TextInputEditText textInputEditText1, textInputEditText2,
            textInputEditText3, textInputEditText4, textInputEditText5,
            textInputEditText6, textInputEditText7;
    @NonNull
    public final ImageButton secondImageButton;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    /**
     * Layout n is assigned from the nth layout argument, following the same numbering as the edit
     * texts.
     */
    @NonNull
    public final TextInputLayout textInputLayout1,
            textInputLayout2, textInputLayout3, textInputLayout4,
            textInputLayout5, textInputLayout6, textInputLayout7;

    /**
     * Many arguments share a type, so the compiler cannot catch a swapped pair; the order must
     * match this list exactly.
     */
    public FragmentApkInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton imageButton,
            @NonNull CheckBox checkBox,
            @NonNull Button button,
            @NonNull MaterialButton materialButton,
            @NonNull TextInputEditText textInputEditText1,
            @NonNull TextInputEditText textInputEditText2,
            @NonNull TextInputEditText textInputEditText3,
            @NonNull TextInputEditText textInputEditText4,
            @NonNull TextInputEditText textInputEditText5,
            @NonNull TextInputEditText textInputEditText6,
            @NonNull TextInputEditText textInputEditText7,
            @NonNull ImageButton secondImageButton,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView,
            @NonNull TextInputLayout textInputLayout1,
            @NonNull TextInputLayout textInputLayout2,
            @NonNull TextInputLayout textInputLayout3,
            @NonNull TextInputLayout textInputLayout4,
            @NonNull TextInputLayout textInputLayout5,
            @NonNull TextInputLayout textInputLayout6,
            @NonNull TextInputLayout textInputLayout7) {
        this.imageButton = imageButton;
        this.checkBox = checkBox;
        this.button = button;
        this.materialButton = materialButton;
        this.textInputEditText1 = textInputEditText1;
        this.textInputEditText2 = textInputEditText2;
        this.textInputEditText3 = textInputEditText3;
        this.textInputEditText4 = textInputEditText4;
        this.textInputEditText5 = textInputEditText5;
        this.textInputEditText6 = textInputEditText6;
        this.textInputEditText7 = textInputEditText7;
        this.secondImageButton = secondImageButton;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        // The field takes the last TextView argument; textView1 to textView3, the scroll view and
        // the linear layout are not kept.
        this.textView = textView;
        this.textInputLayout1 = textInputLayout1;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout4 = textInputLayout4;
        this.textInputLayout5 = textInputLayout5;
        this.textInputLayout6 = textInputLayout6;
        this.textInputLayout7 = textInputLayout7;
    }

}

package in.obbelio.customwidget.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a ScrollView root with eight material buttons and two image buttons.
 */
public final class FragmentEditorBackgroundBinding implements ViewBinding {

    @NonNull
    public final MaterialButton materialButton1;
    @NonNull
    public final ImageButton imageButton1;
    /**
     * Buttons two to seven follow the first LinearLayout argument, and their numbering matches
     * their constructor position.
     */
    @NonNull
    public final MaterialButton materialButton2, materialButton3, materialButton4,
            materialButton5, materialButton6, materialButton7;
    @NonNull
    public final ImageButton imageButton2;
    /**
     * materialButton8 is the final argument, after the second TextView.
     */
    @NonNull
    public final MaterialButton materialButton8;

    /**
     * The TextView and LinearLayout arguments are not stored; only the buttons become fields, so
     * argument order still has to match.
     */
    public FragmentEditorBackgroundBinding(
            @NonNull
            ScrollView rootView,
            @NonNull
            MaterialButton materialButton1,
            @NonNull
            ImageButton imageButton1,
            @NonNull
            TextView textView1,
            @NonNull
            LinearLayout linearLayout1,
            @NonNull
            MaterialButton materialButton2,
            @NonNull
            MaterialButton materialButton3,
            @NonNull
            MaterialButton materialButton4,
            @NonNull
            MaterialButton materialButton5,
            @NonNull
            MaterialButton materialButton6,
            @NonNull
            MaterialButton materialButton7,
            @NonNull
            LinearLayout linearLayout2,
            @NonNull
            ImageButton imageButton2,
            @NonNull
            TextView textView2,
            @NonNull
            MaterialButton materialButton8) {
        this.materialButton1 = materialButton1;
        this.imageButton1 = imageButton1;
        this.materialButton2 = materialButton2;
        this.materialButton3 = materialButton3;
        this.materialButton4 = materialButton4;
        this.materialButton5 = materialButton5;
        this.materialButton6 = materialButton6;
        this.materialButton7 = materialButton7;
        this.imageButton2 = imageButton2;
        this.materialButton8 = materialButton8;
    }

}

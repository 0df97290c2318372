package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Binding with two number pickers, an input field, a button and a list under a ConstraintLayout
 * root.
 */
public final class FragmentBlankSkinBinding implements ViewBinding {

    @NonNull
    public final NumberPicker numberPicker1;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * numberPicker2 comes after the progress bar in the argument list, not next to numberPicker1.
     */
    @NonNull
    public final NumberPicker numberPicker2;
    @NonNull
    public final TextView textView;

    public FragmentBlankSkinBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NumberPicker numberPicker1,
            @NonNull Button button,
            @NonNull EditText editText,
            @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView1,
            @NonNull ProgressBar progressBar,
            @NonNull NumberPicker numberPicker2,
            @NonNull TextView textView2) {
        this.numberPicker1 = numberPicker1;
        this.button = button;
        this.editText = editText;
        // The field holds the second ConstraintLayout argument, never the root view.
        this.constraintLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.numberPicker2 = numberPicker2;
        // The field takes the last TextView argument; textView1 is not stored.
        this.textView = textView2;
    }

}

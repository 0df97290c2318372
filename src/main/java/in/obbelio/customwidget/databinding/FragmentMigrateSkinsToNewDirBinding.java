package in.obbelio.customwidget.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a button, a list and a text view; the ConstraintLayout root is accepted but not stored as
 * a field.
 */
public final class FragmentMigrateSkinsToNewDirBinding implements ViewBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public FragmentMigrateSkinsToNewDirBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button button, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.button = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}

/*
 * Checks the width field of the size dialog after each edit: the text is parsed and, when
 * isOutOfRange reports it as outside 0 to maxWidth, the field shows the width error built for that
 * limit. MainFragment creates one per dialog, with maxWidth raised to at least the skin's current
 * width, the same limit SizeDialogClickListener enforces on OK.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.text.Editable;
import android.widget.EditText;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.BlankSkinActivity;
import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.util.MyGeneralUtils;
import in.obbelio.customwidget.util.WidgetDimensionUtils;

public class WidthTextWatcher extends BlankSkinActivity.EditTextWatcher {

    /**
     * Fixed at construction; it is also the number passed to getWidthError for the message.
     */
    public final int maxWidth;
    public final EditText widthField;
    public final EditorActivity activity;

    public WidthTextWatcher(MainFragment fragment, int maxWidth, EditText widthField,
                     EditorActivity activity) {
        this.maxWidth = maxWidth;
        this.widthField = widthField;
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(@NonNull Editable s) {
        if (WidgetDimensionUtils.isOutOfRange(MyGeneralUtils.parseInt(s),
                0,
                maxWidth))
            widthField.setError(WidgetDimensionUtils.getWidthError(activity,
                    maxWidth));
    }
}

/*
 * Checks the height field of the size dialog after each edit: the text is parsed and, when
 * isOutOfRange reports it as outside 0 to maxHeight, the field shows the height error built for
 * that limit. MainFragment attaches one per dialog, with maxHeight already raised to at least the
 * skin's current height.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.text.Editable;
import android.widget.EditText;

import in.obbelio.customwidget.BlankSkinActivity;
import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.util.MyGeneralUtils;
import in.obbelio.customwidget.util.WidgetDimensionUtils;

public class HeightTextWatcher extends BlankSkinActivity.EditTextWatcher {

    /**
     * Upper limit for the height check, fixed when the dialog is built; SizeDialogClickListener
     * gets the same value, so both check the same range.
     */
    public final int maxHeight;
    public final EditText heightField;
    public final EditorActivity activity;

    public HeightTextWatcher(MainFragment fragment, int maxHeight, EditText heightField,
                     EditorActivity activity) {
        this.maxHeight = maxHeight;
        this.heightField = heightField;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (WidgetDimensionUtils.isOutOfRange(MyGeneralUtils.parseInt(s),
                0, maxHeight))
            heightField.setError(WidgetDimensionUtils.getHeightError(activity,
                    maxHeight));
    }
}

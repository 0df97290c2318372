/*
 * Handles the OK press of the size dialog that MainFragment builds. It parses both fields and
 * checks them against the same limits the text watchers use. When the size is in range, it writes
 * the size to the skin metadata, updates the widget and refreshes the size row in the fragment's
 * adapter.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.util.WidgetDimensionUtils;

public class SizeDialogClickListener implements DialogInterface.OnClickListener {

    public final MainFragment fragment;
    public final EditText widthField;
    public final EditText heightField;
    public final int maxWidth;
    public final int maxHeight;
    public final EditorActivity activity;

    public SizeDialogClickListener(MainFragment fragment, EditText widthField, EditText heightField,
                            int maxWidth, int maxHeight, EditorActivity activity) {
        this.fragment = fragment;
        this.widthField = widthField;
        this.heightField = heightField;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        UccwSkinMetaData metaData = fragment.getSkin().metaData;
        // Starts from the current size, so a parse failure leaves the stored size in place.
        Position newSize = new Position(metaData.getWidth(),
                metaData.getHeight());
        EditText widthField1 = widthField;
        EditText heightField1 = heightField;
        try {
            int width = Integer.valueOf(widthField1.getText().toString());
            int height = Integer.valueOf(heightField1.getText().toString());
            // Assigned only when both fields parse; for example, width "300" with height "abc"
            // keeps the old size for both, and a toast is shown.
            newSize = new Position(width, height);
        } catch (NumberFormatException e) {
            Toast.makeText(fragment.activity, R.string.error_size, Toast.LENGTH_SHORT).show();
        }

        // Since MainFragment raises the limits to at least the current size, the fallback size
        // after a parse failure passes this check.
        boolean errorSize = WidgetDimensionUtils.isOutOfRange(newSize.getX(), 0, maxWidth)
                || WidgetDimensionUtils.isOutOfRange(newSize.getY(), 0, maxHeight);

        // Out-of-range input leaves the metadata and the summary row unchanged.
        if (!errorSize) {
            dialog.dismiss();
            metaData.setWidth(newSize.getX());
            metaData.setHeight(newSize.getY());
            activity.updateWidget(false);
            // The row is looked up by id 3 rather than by position, and its summary text is
            // rebuilt from the metadata that was just written.
            int index = fragment.adapter.getPositionOfId(3);
            ((TextSummaryItem) fragment.adapter.getItem(index)).summary = fragment.getSizeText();
            fragment.adapter.s(index);
        }
    }
}

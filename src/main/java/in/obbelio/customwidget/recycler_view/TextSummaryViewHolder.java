/*
 * Holder that adds a summary TextView to NoSummaryViewHolder's icon and label. The adapter uses it
 * for both the text and the color summary layouts.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.TextView;

import in.obbelio.customwidget.R;

public class TextSummaryViewHolder extends NoSummaryViewHolder {

    public TextView summaryText;


    public TextSummaryViewHolder(View layout, ItemClickListener listener) {
        super(layout, listener);
        summaryText = layout.findViewById(R.id.summary);
    }
}

/*
 * Holder for rows with both an image and a text summary. Construction passes straight through
 * ImageSummaryViewHolder to NoSummaryViewHolder.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.TextView;

import in.obbelio.customwidget.R;

public class ImageTextSummaryViewHolder extends ImageSummaryViewHolder {

    public ImageTextSummaryViewHolder(View layout, ItemClickListener listener) {
        super(layout, listener);
        TextView summaryLabel = layout.findViewById(R.id.label_summary);
    }
}

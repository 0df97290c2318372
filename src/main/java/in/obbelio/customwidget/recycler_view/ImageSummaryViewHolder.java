/*
 * Holder for image-summary rows. It gets the icon, label and row-click handling from
 * NoSummaryViewHolder and passes the listener through unchanged.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.ImageView;

import in.obbelio.customwidget.R;

public class ImageSummaryViewHolder extends NoSummaryViewHolder {

    public ImageSummaryViewHolder(View layout,
                                  ItemClickListener listener) {
        super(layout, listener);
        ImageView summaryIcon = layout.findViewById(R.id.icon_summary);
    }
}

/*
 * Click handler shared by the four corner buttons of a CornerViewHolder. Each instance carries its
 * button's index and forwards the corner choice together with the holder's current adapter
 * position.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;

public final class CornerClickListener implements View.OnClickListener {
    public final int index;
    public final ImageCornersEnabledItem.CornerViewHolder holder;

    public CornerClickListener(ImageCornersEnabledItem.CornerViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    // Reports the clicked corner to the holder's listener as 10 to 13, in button order
    @Override
    public final void onClick(View view) {
        // Any index other than 0, 1 or 2 falls to the default and reports 13. The listener and
        // position are read at click time, so a holder reused for another row reports that row.
        switch (index) {
            case 0:
                holder.listener.onCornerSelected(holder.getAdapterPosition(), 10);
                return;
            case 1:
                holder.listener.onCornerSelected(holder.getAdapterPosition(), 11);
                return;
            case 2:
                holder.listener.onCornerSelected(holder.getAdapterPosition(), 12);
                return;
            default:
                holder.listener.onCornerSelected(holder.getAdapterPosition(), 13);
                return;
        }
    }
}

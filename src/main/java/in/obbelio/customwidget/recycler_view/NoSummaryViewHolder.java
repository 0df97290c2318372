/*
 * Base holder for editor rows. It looks up the icon and label views and reports a tap on the whole
 * row to an ItemClickListener, with the adapter position.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class NoSummaryViewHolder extends  RecyclerView.ViewHolder {


    public ImageView iconView;
    public TextView labelView;
    public ItemClickListener listener;


    public NoSummaryViewHolder(View layout, ItemClickListener listener) {
        super(layout);
        iconView = layout.findViewById(R.id.icon);
        labelView = layout.findViewById(R.id.label);
        this.listener = listener;

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener field at click time, so a null listener throws here.
                // Subclasses that pass null must replace this row listener.
                NoSummaryViewHolder.this.listener.onItemClicked(getAdapterPosition());
            }
        });
    }


}

/*
 * Contract for a list row: bind its data into a holder and name its layout. The adapter's
 * onCreateViewHolder matches view types against these layout ids.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItem {

    void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    int getLayoutId();

}

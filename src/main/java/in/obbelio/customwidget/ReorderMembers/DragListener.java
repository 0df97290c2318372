/*
 * Callback interface for drags: a start and a stop, each with the item view, plus each move with x
 * and y coordinates and the list view.
 */
package in.obbelio.customwidget.ReorderMembers;

import android.view.View;
import android.widget.ListView;

public interface DragListener {

    void onDrag(int x, int y, ListView listView);

    void onStartDrag(View itemView);

    void onStopDrag(View itemView);
}

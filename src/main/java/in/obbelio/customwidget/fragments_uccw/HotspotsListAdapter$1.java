/*
 * Click listener holding a HotspotsListAdapter reference; on click it reads that field and
 * defaultIndex, and rejects a null adapter with NullPointerException.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.view.View;

import java.util.Objects;

class HotspotsListAdapter$1 implements View.OnClickListener {
    public HotspotsListAdapter adapter;

    @Override
    public void onClick(View view) {
        HotspotsListAdapter adapter = this.adapter;
        int defaultIndex = HotspotsListAdapter.defaultIndex;
        Objects.requireNonNull(adapter);
        throw null;
    }
}

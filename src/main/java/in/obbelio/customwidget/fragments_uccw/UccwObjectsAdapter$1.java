/*
 * Click listener holding a UccwObjectsAdapter reference; on click it reads that field and
 * defaultIndex, and rejects a null adapter with NullPointerException.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.view.View;

import java.util.Objects;

class UccwObjectsAdapter$1 implements View.OnClickListener {
    public UccwObjectsAdapter adapter;

    @Override
    public void onClick(View view) {
        UccwObjectsAdapter adapter = this.adapter;
        int defaultIndex = UccwObjectsAdapter.defaultIndex;
        Objects.requireNonNull(adapter);
        throw null;
    }
}

/*
 * Implements SkinInfosAdapter.CardSelectedListener, supplying its three callbacks: selecting a
 * skin, the overflow icon and the primary action.
 */
package in.obbelio.customwidget;

import android.view.View;

import java.util.Objects;

class SkinInfosAdapter$1 implements SkinInfosAdapter.CardSelectedListener {

    @Override
    public void onSkinSelected(View view, int position) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void onOverflowClicked(View v, int position) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void onPrimaryAction(View v, int position) {
        Objects.requireNonNull(null);
        throw null;
    }
}

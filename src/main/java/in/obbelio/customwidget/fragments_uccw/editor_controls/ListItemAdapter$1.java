/*
 * Switch change listener holding the ListItem its row shows; it rejects a null item with
 * NullPointerException when the checked state changes.
 */
package in.obbelio.customwidget.fragments_uccw.editor_controls;

import android.widget.CompoundButton;

import java.util.Objects;

class ListItemAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    public ListItem listItem;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Objects.requireNonNull(listItem);
        throw null;
    }
}

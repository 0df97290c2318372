/*
 * A DiffUtil.Callback whose overrides ignore their arguments: d and e both return 0, and a returns
 * true for every pair of positions.
 */
package in.obbelio.customwidget;

import androidx.recyclerview.widget.DiffUtil;

public class SkinInfosMetaDiffCallback extends DiffUtil.Callback {

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return true;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        throw null;
    }
}

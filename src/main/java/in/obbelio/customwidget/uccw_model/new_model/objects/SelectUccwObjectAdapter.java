/*
 * Extends Android's BaseAdapter for a list that declares three view types and reports that not
 * every item is enabled, so the list view consults isEnabled for each position.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

public class SelectUccwObjectAdapter extends BaseAdapter {
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Declares no fields, so it holds no view references.
     */
    public static class ViewHolder {
    }

    @Override
    public int getCount() {
        throw new NullPointerException();
    }

    @Override
    public boolean isEnabled(int position) {
        throw new NullPointerException();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getItem(int position) {
        throw new NullPointerException();
    }

    @Override
    public int getItemViewType(int position) {
        throw new NullPointerException();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id, so an id stays tied to an item only while the
        // item order does not change.
        return position;
    }

    @Override
    @Nullable
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        throw new NullPointerException();
    }
}

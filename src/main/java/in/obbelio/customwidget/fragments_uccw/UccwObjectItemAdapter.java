/*
 * ArrayAdapter subclass for object rows. It reports three row view types and tells the list that
 * not every row is enabled, so the list asks isEnabled for each position. Item ids equal row
 * positions.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UccwObjectItemAdapter extends ArrayAdapter {

    protected UccwObjectItemAdapter() {
        super(null, 0);
    }

	@Override
	public int getCount() {
		throw null;
	}

	@Override
	public Object getItem(int position) {
		throw null;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled for each row instead of treating all rows
		// as clickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		throw null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// With a count of 3, getItemViewType must return only 0, 1 or 2. Any other value indexes
		// outside ListView's recycler pools.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		throw null;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		throw null;
	}

	public static class ViewHolder {
	}
}

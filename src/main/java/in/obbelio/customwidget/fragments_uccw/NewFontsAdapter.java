/*
 * ArrayAdapter subclass for a fonts list that reads a ViewHolder from each row's tag and uses row
 * positions as item ids.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class NewFontsAdapter extends ArrayAdapter {

	@Override
	public int getCount() {
		throw null;
	}

	@Override
	public Object getItem(int position) {
		throw null;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// A null convertView is rejected with NullPointerException, so this path expects a
		// recycled row rather than inflating one.
		Objects.requireNonNull(convertView);
		// The cast throws ClassCastException if the row's tag is not this adapter's ViewHolder.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		throw null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an item's id changes whenever rows shift.
		return position;
	}

	public static class ViewHolder {
	}

	protected NewFontsAdapter() {
		super(null, 0);
	}
}

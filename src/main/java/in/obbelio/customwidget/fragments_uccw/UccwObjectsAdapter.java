/*
 * ArrayAdapter subclass for a list of objects. It declares a per-row ViewHolder type and a shared
 * defaultIndex constant of 0 that its click listener reads. Item ids equal row positions.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UccwObjectsAdapter extends ArrayAdapter {

    public final static int defaultIndex = 0;

    /**
     * Passes a null context and resource id 0 to ArrayAdapter, so ArrayAdapter's own row inflation
     * is not set up.
     */
    protected UccwObjectsAdapter() {
        super(null, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        throw null;
    }

    public static class ViewHolder {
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
	public long getItemId(int position) {
		// Ids are row positions, so an item's id changes whenever rows shift.
		return position;
	}
}

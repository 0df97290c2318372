package unnamed;

import android.widget.TextView;

/**
 * Tagged onto a recycled spinner row, so its TextView is found without another findViewById.
 */
public final class ItemHolder {
	public TextView text;
}

/*
 * View holder kept in a spinner row's tag, caching its TextView.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.TextView;

public final class ItemHolder {
	public TextView text;
}

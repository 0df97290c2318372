/*
 * Holds one list row's position, its label and two image views; the views start out null.
 */
package in.obbelio.customwidget.android_activity;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder  {

	public int position;
	public ImageView skinThumbnail = null;
	public ImageView skinType = null;
	public TextView label = null;
}

/*
 * Caches the icon and label views of one app row, stored as the row's tag so the adapter can
 * rebind recycled rows without looking the views up again; both start null until the adapter fills
 * them.
 */
package in.obbelio.customwidget;

import android.widget.ImageView;
import android.widget.TextView;

public class AppHotspotSelectorActivity$ApplicationInfoAdapter$ViewHolder {
    public AppHotspotSelectorActivity$ApplicationInfoAdapter$ViewHolder(AppHotspotSelectorActivity$ApplicationInfoAdapter applicationInfoAdapter)
    {
        super();
        adapter = applicationInfoAdapter;
        title = null;
        imageView = null;
    }

    final AppHotspotSelectorActivity$ApplicationInfoAdapter adapter;
    public ImageView imageView;
    public TextView title;
}

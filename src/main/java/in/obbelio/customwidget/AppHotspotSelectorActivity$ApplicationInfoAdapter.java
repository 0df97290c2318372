/*
 * Lists launchable apps in the selector, one row per entry of the list it is given, with each item
 * id equal to its position. Rows are inflated once and then recycled. The first bind of a row
 * finds its icon and label views and keeps them in a ViewHolder set as the row's tag. Later binds
 * read that holder back and only overwrite its text and image.
 */
package in.obbelio.customwidget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppHotspotSelectorActivity$ApplicationInfoAdapter extends BaseAdapter
{

    AppHotspotSelectorActivity$ApplicationInfoAdapter(AppHotspotSelectorActivity applicationinfosactivity, List list)
    {
        super();
        // Row layout inflated in getView, fixed for the adapter's life.
        layoutId = 0x7f03004b;
        activity = applicationinfosactivity;
        items = list;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        AppHotspotSelectorActivity$ApplicationInfoAdapter$ViewHolder viewholder;
        View rowView;
        // A null convertView means there is no row to recycle, so a new one is inflated with
        // attachToRoot false, leaving the ListView to attach it.
        if(view == null) {
            rowView = activity.getLayoutInflater().inflate(layoutId, viewgroup, false);
            viewholder = new AppHotspotSelectorActivity$ApplicationInfoAdapter$ViewHolder(this);
            viewholder.imageView = (ImageView)rowView.findViewById(0x7f0b004a);
            viewholder.title = (TextView)rowView.findViewById(0x7f0b00e1);
            rowView.setTag(viewholder);
        } else {
            rowView = view;
            // A recycled row carries the holder that was tagged onto it when it was inflated
            // above.
            viewholder = (AppHotspotSelectorActivity$ApplicationInfoAdapter$ViewHolder)view.getTag();
        }
        ApplicationInfo applicationinfo = (ApplicationInfo)getItem(i);
        // A null label shows the literal text NULL rather than an empty row.
        viewholder.title.setText(applicationinfo.label != null ? applicationinfo.label : "NULL");
        viewholder.imageView.setImageDrawable(applicationinfo.icon);
        return rowView;
    }

    final AppHotspotSelectorActivity activity;
    private List<ApplicationInfo> items;
    private int layoutId;
}

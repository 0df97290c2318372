/*
 * Draws each FontItem row in the typeface it names, so the list previews every font. Rows reuse
 * recycled views through a FontViewHolder kept in the view's tag. The label is either the stored
 * path as-is or the file's base name, depending on the font type.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.util.TypefaceUtils;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

import unnamed.FontViewHolder;

public class FontsAdapter extends ArrayAdapter<FontItem> {

	private final List<FontItem> items;
	private final LayoutInflater inflater;

	private final int layoutResId;
	
	public FontsAdapter(Context context, List<FontItem> list, int layoutResourceId) {

		super(context, R.layout.list_row_add_item, list);

		this.items = list;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutResId = layoutResourceId;
	}

	@Override
	public int getCount() {
		// items is the same list handed to the superclass, so the count and the items it reports
		// agree.
		return items.size();
	}

	@Override
	public FontItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontViewHolder holder;

		FontItem item = getItem(position);

		// Inflate and look up the text view only for new rows; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new FontViewHolder();
			convertView = inflater.inflate(R.layout.list_row_add_item, parent, false);

			holder.textView = (TextView) convertView.findViewById(R.id.add_item_text);

			convertView.setTag(holder);

		} else {
			holder = (FontViewHolder) convertView.getTag();
		}

		if (item != null) {
			final Font font = item.font();
			final int typefaceType;
			// Type 2 is loaded with NORMAL style and every other type with BOLD.
			if (font.getType() == 2) {
				typefaceType = Typeface.NORMAL;
			} else {
				typefaceType = Typeface.BOLD;
			}
			Typeface typeface = TypefaceUtils.getTypeface(
					getContext(),
					typefaceType,
					font.getPath());

			if (typeface != null) {
				holder.textView.setTypeface(typeface);
			} else {
				// Reset to the default typeface when loading fails, so a recycled row doesn't keep
				// the previous row's font.
				holder.textView.setTypeface(Typeface.DEFAULT);				
			}
			
			if (item.font().getPath() != null) {
				//Default font
				if (item.font().getType() == 0) {
					// A type 0 path is shown verbatim, as for rows whose path holds a label.
					holder.textView.setText(item.font().getPath());
				} else {
					// Other types show the name without directory or extension:
					// "fonts/Roboto-Light.ttf" becomes "Roboto-Light".
					holder.textView.setText(FilenameUtils.getBaseName(item.font().getPath()));					
				}
			}
		}

		return convertView;
	}

}

/*
 * Shows SummaryInfo entries in a list with two row layouts. Separators show only a title and
 * cannot be clicked, while other rows show a title and a summary. Views are recycled through a
 * holder kept in each view's tag. Separate view types keep a recycled separator view from being
 * handed to a normal row, or the reverse.
 */
package in.obbelio.customwidget.new_fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;

import java.util.List;

import unnamed.SummaryViewHolder;

/**
 * Adapter listing SummaryInfo entries. Separators use their own layout and
 * are not clickable.
 */
public class SummaryAdapter extends ArrayAdapter<SummaryInfo> {

	private final List<SummaryInfo> summaries;
	private final LayoutInflater inflater;

	public SummaryAdapter(Context context, List<SummaryInfo> summaries) {
		super(context, R.id.text1, summaries); //layout is ignored anyway
		this.summaries = summaries;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return summaries.size();
	}

	@Override
	public SummaryInfo getItem(int position) {
		return summaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list consult isEnabled per row, which is how separators become
		// unclickable.
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isSeparator();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Separators are type 1 and others type 0. Both must stay below the count of 2 returned by
		// getViewTypeCount.
		return getItem(position).isSeparator()? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		View element = convertView;
		final SummaryInfo summaryInfo = getItem(position);
		
		final SummaryViewHolder holder;
		
		// Inflation only happens when no recycled view is offered. The holder caches the text
		// views, so findViewById runs once per view.
		if (element == null) {
			
			holder = new SummaryViewHolder((byte) 0);
			
			if(summaryInfo.isSeparator()) {
				element = inflater.inflate(R.layout.item_separator, parent,
						false);
				// Separator rows have no summary view, so holder.summaryView stays unset for them
				// and is never touched below.
				holder.textView = (TextView) element.findViewById(R.id.text1);
			} else {
				element = inflater.inflate(R.layout.item_simple,
						parent, false);
				holder.textView = (TextView) element.findViewById(R.id.text1);
				holder.summaryView = (TextView) element.findViewById(R.id.summary_text);
			}
			element.setTag(holder);
		} else {
			holder = (SummaryViewHolder) element.getTag();
		}
		
		// A null text or summary is shown as an empty string, so a recycled view never keeps text
		// from an earlier row.
		holder.textView.setText( summaryInfo.text() != null? summaryInfo.text() : ""); 
		if(!summaryInfo.isSeparator()) {
			holder.summaryView.setText(summaryInfo.summary() != null? summaryInfo.summary() : ""); 
		}

		return element;
	}
}

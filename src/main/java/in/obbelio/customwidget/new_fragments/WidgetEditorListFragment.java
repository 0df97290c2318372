/*
 * Fills a list fragment for the widget editor with text rows. Each onCreateView installs an
 * adapter built from getListChoices before the base class creates the list view. Subclasses
 * override getListChoices, or override getAdapterForFragment to supply a different adapter.
 */
package in.obbelio.customwidget.new_fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public abstract class WidgetEditorListFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setListAdapter(getAdapterForFragment(inflater));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected ListAdapter getAdapterForFragment(LayoutInflater inflater) {
		return new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, getListChoices());
	}
	
	protected String[] getListChoices() {
		// Placeholder single row that is shown until a subclass supplies its own choices.
		return new String[] {"Provide list choices to adapter"};
	}
}

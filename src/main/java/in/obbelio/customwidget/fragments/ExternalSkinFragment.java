/*
 * Shows the current widget's external skin properties as a list, taking the widget from the
 * hosting editor activity. The adapter is rebuilt when the view is created, on every resume and on
 * refresh, and a tapped entry's listener gets an ExternalSkinPropertySetListener tied to this
 * fragment.
 */
package in.obbelio.customwidget.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.ExternalSkinPropertiesEntry;

import java.util.List;

import unnamed.ExternalSkinPropertySetListener;
import unnamed.ExternalSkinPropertiesAdapter;

public class ExternalSkinFragment extends ListFragment {

	private ExternalSkinPropertiesAdapter adapter;
	private WidgetEditorActivityNewInterface editorActivity;

	public static WidgetEditorActivityNewInterface getEditorActivity(ExternalSkinFragment fragment) {
		return fragment.editorActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Must run before loadProperties, which reads editorActivity; a host that is not a
		// WidgetEditorActivityNewInterface fails the cast with a ClassCastException.
		editorActivity = (WidgetEditorActivityNewInterface) getActivity();
		
		loadProperties();
		
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
    @Override
    public void onListItemClick(final ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
			ExternalSkinPropertiesEntry propertiesEntry = (ExternalSkinPropertiesEntry) l.getItemAtPosition(position);
			propertiesEntry.getSkinPropertyListerner().setProperty(new ExternalSkinPropertySetListener(this));

    }

    @Override
	public void onResume() {
		super.onResume();
    	loadProperties();
	}
	
    public static void refresh(ExternalSkinFragment fragment) {
		fragment.loadProperties();
	}

    /**
     * Each call replaces the adapter with a fresh one over the widget's present list, so edits
     * made elsewhere show up after onResume or refresh.
     */
    private void loadProperties() {
		
		List<ExternalSkinPropertiesEntry> list = editorActivity.getWidget().getExternalSkinProperties();
						
	    adapter = new ExternalSkinPropertiesAdapter(this, editorActivity, list);
		
		setListAdapter(adapter);
		
	}    

}

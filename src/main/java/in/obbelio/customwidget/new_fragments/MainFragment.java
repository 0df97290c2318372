/*
 * Fills a list fragment with the editor's summary rows, each a SummaryInfo pairing a title, an
 * optional hint and a SummaryCommand. onCreateView builds the entries in display order and hands
 * them to a SummaryAdapter before the default list view is created. onListItemClick looks up the
 * tapped entry and calls operate on it, and onAttach keeps the hosting activity as the editor
 * interface.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends ListFragment {

	private WidgetEditorActivityNewInterface editorActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The order of additions here is the order of the entries: three settings entries, one
		// entry built with true and no title, hint or command, then four intent and sharing
		// entries without hints.
		List<SummaryInfo> operations = new ArrayList<SummaryInfo>();
		
		operations.add(new SummaryInfo(false, getString(R.string.set_widget_settings), getString(R.string.widget_settings_hint), new WidgetSettingsCommand()));
		operations.add(new SummaryInfo(false, getString(R.string.change_skin), getString(R.string.hint_change_skin), new ChangeSkinCommand()));
		operations.add(new SummaryInfo(false, getString(R.string.set_appearence), getString(R.string.appearence_summary), new AppearenceCommand()));
		
		operations.add(new SummaryInfo(true, null, null, null));
		
		operations.add(new SummaryInfo(false, getString(R.string.get_on_click_intent), null, new GetOnClickIntentCommand()));
		operations.add(new SummaryInfo(false, getString(R.string.get_on_long_click_intent), null, new GetOnLongClickIntentCommand()));
		operations.add(new SummaryInfo(false, getString(R.string.get_create_shortcut_intent), null, new GetCreateShortcutIntent()));
		operations.add(new SummaryInfo(false, getString(R.string.share_widget), null, new ShareWidget()));
		
		// ListFragment keeps the adapter and attaches it once its list view exists, so setting it
		// before super.onCreateView is enough.
		setListAdapter(new SummaryAdapter(getActivity(), operations));
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement WidgetEditorActivityNewInterface; otherwise this cast
		// throws ClassCastException while attaching.
		editorActivity = (WidgetEditorActivityNewInterface)getActivity();
	}

	class WidgetSettingsCommand implements SummaryCommand{

		@Override
		public void visitActivity() {
			
		}
		
	}
	
	class ChangeSkinCommand implements SummaryCommand{

		@Override
		public void visitActivity() {
			
		}
		
	}
	
	class AppearenceCommand implements SummaryCommand{

		@Override
		public void visitActivity() {
			
		}
		
	}

	 class GetOnClickIntentCommand implements SummaryCommand{

		 @Override
			public void visitActivity() {
				
			}
		
	}
	 
	 class GetOnLongClickIntentCommand implements SummaryCommand{
		 
		 @Override
			public void visitActivity() {
				
			}
	 }
	 
	 class GetCreateShortcutIntent implements SummaryCommand{

		 @Override
			public void visitActivity() {
				
			}
		
	}

	 class ShareWidget implements SummaryCommand{

		 @Override
			public void visitActivity() {
				
			}
		
	}


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
			// Every entry built in onCreateView is a SummaryInfo, so the adapter item is cast back
			// to that type before operate is called.
			SummaryInfo clickedItem = (SummaryInfo) getListAdapter().getItem(position);
			clickedItem.operate();
	}
}

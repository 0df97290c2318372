/*
 * Builds the editor rows for a line: the base colour and shadow rows, then, for unlocked skins, a
 * length slider and a stroke thickness value. onGetAdapter is overridden so that each adapter
 * request fills a new mListItems through addProperties. That same list then backs the
 * ListItemAdapter, which shows it with the item_control layout.
 */
package in.obbelio.customwidget.uccw_control_fragments.shapes;

import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;
import in.obbelio.customwidget.uccw_control_fragments.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class LineShapeFragment extends BaseShapeFragment {

	LineProperties lineProperties;
	
	@Override
	public ListAdapter onGetAdapter() {
		// A new list on every call, so repeated calls do not stack duplicate rows.
		mListItems = new ArrayList<ListItem>();

		addProperties(mListItems);
		
		return new ListItemAdapter(getActivity(), mListItems, R.layout.item_control);
	}
	
	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);
		
		
		// The cast comes after super, so the base class has already set shapeProperties from this
		// same object.
		lineProperties = ((LineProperties) mProperties);
		
		if(!isUnLockedSkin())
			return;
		
		// The length slider starts at 1, so a zero-length line cannot be chosen with it. The
		// maximum comes from getMaxDimension applied to the current length.
		listItems.add(new ValueSliderControl(getString(R.string.length), getEditorActivity(), 
				lineProperties.getLength(), 1, getEditorActivity().getMaxDimension(lineProperties.getLength())) {

			@Override
			public void onTap() {
				setCurrentValue(lineProperties.getLength());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}

			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
	    		lineProperties.setLength(integer);
				
			}
		}.getListItem());
		
		ValueControl valueControl = new ValueControl(getString(R.string.stroke), getEditorActivity(), 
				lineProperties.getThickness()) {
			@Override
    		public void onUpdate(Object newValue) {
    			Integer integer = (Integer) newValue;
    			lineProperties.setThickness(integer);
    		}

			@Override
			public void onTap() {
				setCurrentValue(lineProperties.getThickness());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		// Thickness has a floor of 1, and no maximum is set here.
		valueControl.setMinValue(1);
		
		listItems.add(valueControl.getListItem());
	}
}

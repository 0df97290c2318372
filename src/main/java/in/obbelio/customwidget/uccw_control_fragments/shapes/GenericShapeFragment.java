/*
 * Adds width, height and hollow rows on top of the base colour and shadow rows, plus a stroke row
 * that exists only while the shape is hollow. The hollow toggle edits the shared mListItems
 * directly and finds the stroke row by the id 1 that createStrokeItem assigns. No other row here
 * uses that id. RoundRectObjectFragment extends this and appends its own rows after these.
 */
package in.obbelio.customwidget.uccw_control_fragments.shapes;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.TrueFalseControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;

import java.util.List;

public class GenericShapeFragment extends BaseShapeFragment {
	
	GenericShapeProperties genericShapeProperties;
	
	@Override
	public void addProperties(List<ListItem> listItems){
		super.addProperties(listItems);
		
		genericShapeProperties = (GenericShapeProperties) mProperties;
		
		// Re-checked here because the return in the base class only ends that method, so locked
		// skins stop with just the base rows.
		if(!isUnLockedSkin())
			return;
		
		// The slider runs from 0 to whatever getMaxDimension returns for the current width, so the
		// range is fixed when the row is built.
		listItems.add(new ValueSliderControl(getString(R.string.width), getEditorActivity(), 
				genericShapeProperties.getWidth(), 0, getEditorActivity().getMaxDimension(genericShapeProperties.getWidth())) {
			
			@Override
			public void onTap() {
				setCurrentValue(genericShapeProperties.getWidth());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
				genericShapeProperties.setWidth(integer);
			}
		}.getListItem());
		
		listItems.add(new ValueSliderControl(getString(R.string.height), getEditorActivity(),
				genericShapeProperties.getHeight(), 0, getEditorActivity().getMaxDimension(genericShapeProperties.getHeight())) {
			
			@Override
			public void onTap() {
				setCurrentValue(genericShapeProperties.getHeight());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
	    		genericShapeProperties.setHeight(integer);
			}
		}.getListItem());
		
		listItems.add(new TrueFalseControl(getString(R.string.hollow), getEditorActivity(),
				Boolean.valueOf(genericShapeProperties.isHollow())) {
			
			@Override
			public void onTap() {
				setCurrentValue(genericShapeProperties.isHollow());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Boolean boolean1 = (Boolean) newValue;
				genericShapeProperties.setHollow(boolean1);
				// Drop the stroke item (id 1) and re-add it only for hollow shapes
				for(int i = 0;i < mListItems.size();i++) {
					if(mListItems.get(i).getId() == 1) {
						mListItems.remove(i);
					}
				}
				if(genericShapeProperties.isHollow())
					mListItems.add(createStrokeItem());
			}
		}.getListItem());
		
		// On the first build, a shape that is already hollow gets its stroke row right after the
		// toggle.
		if(genericShapeProperties.isHollow()) {
			listItems.add(createStrokeItem());
		}
		
	}
	
	ListItem createStrokeItem() {
		ValueControl valueControl = new ValueControl(getString(R.string.stroke), getEditorActivity(), 
				((int)genericShapeProperties.getStroke())) {
			@Override
    		public void onUpdate(Object newValue) {
    			Integer integer = (Integer) newValue;
    			genericShapeProperties.setStroke(integer);
    		}

			@Override
			public void onTap() {
				setCurrentValue((int)genericShapeProperties.getStroke());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		// Stroke cannot be set below 1. The model value is narrowed to int for display.
		valueControl.setMinValue(1);
		
		ListItem listItem = valueControl.getListItem();
		// Id 1 is the marker that the hollow toggle searches for.
		listItem.setId(1);
		return listItem;
	}

}

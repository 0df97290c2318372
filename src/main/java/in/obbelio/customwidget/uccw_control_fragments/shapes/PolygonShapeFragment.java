/*
 * Builds the editor rows for a polygon on top of the base colour and shadow rows. For unlocked
 * skins it adds a width slider, a side count, a hollow toggle and, while the shape is hollow, a
 * stroke value. The hollow toggle edits the shared mListItems: it removes any row with id 1 and
 * appends a fresh stroke row from createStrokeItem when the model is hollow. This keeps the stroke
 * row's presence in line with the model flag.
 */
package in.obbelio.customwidget.uccw_control_fragments.shapes;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.TrueFalseControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;

import java.util.List;

public class PolygonShapeFragment extends BaseShapeFragment {

	/**
	 * The same object as mProperties, reassigned on each addProperties call.
	 */
	PolygonProperties polygonProperties;
	
	@Override
	public void addProperties(List<ListItem> listItems){
		super.addProperties(listItems);
		
		polygonProperties = (PolygonProperties) mProperties;
		
		// Locked skins stop here with only the base rows.
		if(!isUnLockedSkin())
			return;
		
		// The width slider allows 1 up to the editor's maximum for the current width. A polygon
		// has no separate height row.
		listItems.add(new ValueSliderControl(getString(R.string.width), getEditorActivity(), 
				polygonProperties.getWidth(), 1, getEditorActivity().getMaxDimension(polygonProperties.getWidth())) {
			
			@Override
			public void onTap() {
				setCurrentValue(polygonProperties.getWidth());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
	    		polygonProperties.setWidth(integer);
			}
		}.getListItem());
		
		ValueControl valueControl = new ValueControl(getString(R.string.sides), getEditorActivity(), 
				polygonProperties.getNoOfSides()) {
			
			@Override
			public void onTap() {
				setCurrentValue(polygonProperties.getNoOfSides());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
	    		polygonProperties.setNoOfSides(integer);
			}
		};
		// The side count cannot go below 4.
		valueControl.setMinValue(4);
		
		listItems.add(valueControl.getListItem());
		
		listItems.add(new TrueFalseControl(getString(R.string.hollow), getEditorActivity(),
				Boolean.valueOf(polygonProperties.isHollow())) {
			
			@Override
			public void onTap() {
				setCurrentValue(polygonProperties.isHollow());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Boolean boolean1 = (Boolean) newValue;
				polygonProperties.setHollow(boolean1);
				// Drop the stroke item (id 1) and re-add it only for hollow shapes
				for(int i = 0;i < mListItems.size();i++) {
					if(mListItems.get(i).getId() == 1) {
						mListItems.remove(i);
					}
				}
				if(polygonProperties.isHollow())
					mListItems.add(createStrokeItem());
			}
		}.getListItem());
		
		
		// On the first build, the stroke row follows the hollow toggle only when the model is
		// already hollow.
		if(polygonProperties.isHollow()) {
			listItems.add(createStrokeItem());
		}
		
	}
	
	/**
	 * Creates a fresh stroke row on each call; id 1 lets the toggle find and remove it later.
	 */
	ListItem createStrokeItem() {
		ValueControl valueControl = new ValueControl(getString(R.string.stroke), getEditorActivity(), 
				((int)polygonProperties.getStroke())) {
			@Override
    		public void onUpdate(Object newValue) {
    			Integer integer = (Integer) newValue;
    			polygonProperties.setStroke(integer);
    		}

			@Override
			public void onTap() {
				// Rereads the value on tap, so the control shows the stored stroke narrowed to
				// int.
				setCurrentValue((int)polygonProperties.getStroke());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		valueControl.setMinValue(1);
		
		ListItem listItem = valueControl.getListItem();
		listItem.setId(1);
		return listItem;
	}
}

/*
 * Adds a roundness value for rounded rectangles after every row GenericShapeFragment builds.
 * Because the parent casts the same mProperties to GenericShapeProperties, the model must also
 * work under that type.
 */
package in.obbelio.customwidget.uccw_control_fragments.shapes;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;

import java.util.List;

public class RoundRectObjectFragment extends GenericShapeFragment {

	RoundRectProperties roundRectProperties;
	
	@Override
	public void addProperties(List<ListItem> listItems){
		super.addProperties(listItems);
		
		roundRectProperties = (RoundRectProperties) mProperties;
		
		// Locked skins end with the base rows, since each parent also returns before its own
		// unlocked rows.
		if(!isUnLockedSkin())
			return;
		
		ValueControl valueControl = new ValueControl(getString(R.string.roundness), getEditorActivity(), 
				((int)roundRectProperties.getRoundness())) {
			@Override
    		public void onUpdate(Object newValue) {
    			Integer integer = (Integer) newValue;
    			roundRectProperties.setRoundness(integer);
    		}

			@Override
			public void onTap() {
				setCurrentValue((int)roundRectProperties.getRoundness());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		// Roundness may be 0, so the control's floor is zero.
		valueControl.setMinValue(0);
		
		listItems.add(valueControl.getListItem());
	}
}

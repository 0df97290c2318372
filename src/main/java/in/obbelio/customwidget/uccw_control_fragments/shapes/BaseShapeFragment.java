/*
 * Builds the editor list rows that every shape shares: a fill colour picker for any skin and, only
 * for unlocked skins, a shadow entry that opens a separate fragment. Subclasses call this first
 * through super.addProperties, then append their own rows by reading the same mProperties object
 * under a narrower type.
 */
package in.obbelio.customwidget.uccw_control_fragments.shapes;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.BaseShapeProperties;
import in.obbelio.customwidget.uccw_control_fragments.ControlFragmentsFactory;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;
import in.obbelio.customwidget.uccw_control_fragments.UccwObjectPropertiesFragment;

import java.util.List;

public abstract class BaseShapeFragment extends UccwObjectPropertiesFragment{

	/**
	 * Set by addProperties, so it is null until the list is built; the cast fails if mProperties
	 * is not a BaseShapeProperties.
	 */
	BaseShapeProperties shapeProperties;
	
	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);
		
		shapeProperties = ((BaseShapeProperties) mProperties);
		
		listItems.add(new ColorControl(getString(R.string.fill_color), getEditorActivity(), 
    			shapeProperties.getColor()) {
			
			@Override
			public void onTap() {
				// Reloads from the model on each tap, so the picker opens on the stored colour
				// rather than the one captured when the row was built.
				setCurrentValue(shapeProperties.getColor());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
			
			@Override
			public void onUpdate(Object newValue) {
				Integer integer = (Integer) newValue;
				shapeProperties.setColor(integer);
				// Colour is the only edit in these files that asks the editor to redraw.
				getEditorActivity().invalidateEditorWithCaches(false);
			}
		}.getListItem());
		
		
		if(!isUnLockedSkin())
			return;
		
		listItems.add(ListItem.getItem(getString(R.string.shadow), new ListItem.Operation() {
			
			@Override
			public void doOp() {
				getEditorActivity().replaceFragment(ControlFragmentsFactory.getShadowFragment(shapeProperties.getShadow()));
			}
		}));
		
	}

}

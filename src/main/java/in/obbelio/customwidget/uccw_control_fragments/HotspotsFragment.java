/*
 * Builds the property list for a hotspot: the superclass's shared controls, then width, height,
 * action type and shape controls that write straight into HotspotProperties. Choosing an action
 * type starts a follow-up step, which is an app picker, a nested choice of built-in actions, or a
 * shortcut picker. onActivityResult finishes the picker flows by storing the returned intent as a
 * URI together with its label. typeControl is kept in a field so the nested choice and the
 * activity results can both refresh its label after the properties change.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.HotspotUtils;

import java.util.ArrayList;
import java.util.List;

public class HotspotsFragment extends UccwObjectPropertiesFragment {

	/**
	 * Cast view of mProperties, set in addProperties. onActivityResult reads it, so it must
	 * already be set when a picker returns.
	 */
	HotspotProperties hotspotProperties;
	SingleChoiceControl typeControl;

	public HotspotsFragment() {
	}

	@Override
	public ListAdapter onGetAdapter() {
		// Controls are configured before any items are built. prepareControls also turns on
		// position and hides alpha and angle for the shared controls.
		prepareControls();
		ArrayList<ListItem> listItems = new ArrayList<ListItem>();
		addProperties(listItems);
		return new ListItemAdapter(getActivity(), listItems, 2130903118);
	}

	@Override
	public void prepareControls() {
		super.prepareControls();
		setShowPosition(true);
		setHideAlpha(true);
		setHideAngle(true);
	}

	@Override
	public void addProperties(List<ListItem> listItems) {
		
		try {
			// If the edited object is not a hotspot, the fragment removes itself and adds no rows.
			hotspotProperties = (HotspotProperties) mProperties;
		} catch (ClassCastException e) {
			getEditorActivity().removeThisFragment(HotspotsFragment.this);
			return;
		}
		
		// The shared controls come first, then the hotspot-specific rows.
		super.addProperties(listItems);

		//Width
		listItems.add(new ValueSliderControl(
				getString(R.string.hotspot_width),
				getEditorActivity(), 
				hotspotProperties.getWidth(), //int currentValue,
				0,	//int minValue,
				getEditorActivity().getMaxDimension(hotspotProperties.getWidth())	//int maxValue
				){

			@Override
			public void onUpdate(Object condition) {
				
				// The slider reports its value boxed as an Integer. The range runs from 0 to the
				// editor's maximum for the current width.
				int currentValue = (Integer) condition;
				hotspotProperties.setWidth(currentValue);
			}

			@Override
			public void onTap() {
				// Reload the value from the model on each tap, so the slider shows changes made
				// elsewhere.
				setCurrentValue(hotspotProperties.getWidth());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}		

		}.getListItem());

		//Height
		listItems.add(new ValueSliderControl(
				getString(R.string.height),
				getEditorActivity(), 
				hotspotProperties.getHeight(), //int currentValue,
				0,	//int minValue,
				getEditorActivity().getMaxDimension(hotspotProperties.getHeight())	//int maxValue
				){

			@Override
			public void onUpdate(Object condition) {

				int currentValue = (Integer) condition;
				hotspotProperties.setHeight(currentValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(hotspotProperties.getHeight());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}		

		}.getListItem());
		
		//Type
		typeControl = new SingleChoiceControl(
				getString(R.string.type),
				getEditorActivity(), 
				hotspotProperties.getType(),	//int currentValue,
				getResources().getStringArray(R.array.hotspot_type_entries)	//final String[] conditions
				){

			@Override
			public void onUpdate(Object condition) {
				
				int selection = (Integer) condition;
				// The type is stored before the follow-up step finishes. The activity results
				// later set it again, to 2 or 0.
				hotspotProperties.setType(selection);
				
				// Selection indexes follow hotspot_type_entries: 0 opens the app picker, 1 the
				// built-in action list, and 2 the shortcut picker.
				switch (selection) {
				case 0:		
					AndroidUtils.pickApp(HotspotsFragment.this);
					break;

				case 1:							
					final String[] uccwValues = 
					getResources().getStringArray(R.array.uccw_hotspot_entries);
					
					// Built only when needed and opened at once through operate(). A choice stores
					// both the index and the matching text, so selecting 3 stores uccwValues[3] as
					// the label.
					SingleChoiceControl uccwHotspotsControl = new SingleChoiceControl(
							getString(R.string.apps),
							getEditorActivity(), 
							hotspotProperties.getUccwHotspotType(),	//int currentValue,
							uccwValues	//final String[] conditions
							){

						@Override
						public void onUpdate(Object condition) {
							int selection = (Integer) condition;
							hotspotProperties.setUccwHotspotType(selection);
							hotspotProperties.setLabel(uccwValues[selection]);
							// Refresh the outer type row so it shows the new built-in action.
							typeControl.setLabel(HotspotUtils.getHotspotLabel(getActivity(), hotspotProperties));
						}

						@Override
						public void onTap() {
							setCurrentValue(hotspotProperties.getUccwHotspotType());
							setAdapter((ArrayAdapter<ListItem>) getListAdapter());
						}		

					};
					uccwHotspotsControl.getListItem().operate();							
					break;

				case 2:
					AndroidUtils.pickShortcut(HotspotsFragment.this);
					break;

				default:
					break;
				}
			}

			@Override
			public void onTap() {
				setCurrentValue(hotspotProperties.getType());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}		

		};
		// Set the label before the row is added, so the list shows the current action from the
		// start.
		typeControl.setLabel(HotspotUtils.getHotspotLabel(getActivity(), hotspotProperties));
		listItems.add(typeControl.getListItem());
		
		//Shapes
		listItems.add(new SingleChoiceControl(
				getString(R.string.shape),
				getEditorActivity(), 
				hotspotProperties.getShape(),	//int currentValue,
				getResources().getStringArray(R.array.action_hotspot_shape_entries)	//final String[] conditions
				){

			@Override
			public void onUpdate(Object condition) {
				
				int selection = (Integer) condition;
				hotspotProperties.setShape(selection);				
			}

			@Override
			public void onTap() {
				setCurrentValue(hotspotProperties.getShape());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}		

		}.getListItem());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results leave the properties unchanged.
		if (data == null || resultCode != Activity.RESULT_OK) {
			return;
		}
		data.getData();
		Intent shortcutIntent;
		if (requestCode == 5) {
			try {
				// The returned data is itself an intent. It is launched again, and its result
				// comes back here with request code 6. Failures to start it are only logged.
				startActivityForResult(data, 6);
			} catch (SecurityException security) {
				security.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();				
			}
		} 

		else if (requestCode == 6) {

			// Request 6 yields a shortcut. Its intent is serialized with the intent URI scheme so
			// it can be stored as text, and the type becomes 2.
			shortcutIntent = 
					(Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

			hotspotProperties.setType(2);							
			hotspotProperties.setIntent(shortcutIntent.toUri(Intent.URI_INTENT_SCHEME));
			hotspotProperties.setLabel(data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			new StringBuilder("in.obbelio.customwidget.uccw_control_fragments.HotspotsFragment.onActivityResult")
					.append(hotspotProperties.toString());
			typeControl.setLabel(HotspotUtils.getHotspotLabel(getActivity(), hotspotProperties));
		} 

		else if (requestCode == 7) {

			shortcutIntent = 
					(Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

			// Request 7 is handled the same way, but it marks the hotspot as type 0, the app
			// action.
			hotspotProperties.setType(0);							
			hotspotProperties.setIntent(shortcutIntent.toUri(Intent.URI_INTENT_SCHEME));
			hotspotProperties.setLabel(data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			new StringBuilder("in.obbelio.customwidget.uccw_control_fragments.HotspotsFragment.onActivityResult")
					.append(hotspotProperties.toString());
			typeControl.setLabel(HotspotUtils.getHotspotLabel(getActivity(), hotspotProperties));
		} 
	}
}

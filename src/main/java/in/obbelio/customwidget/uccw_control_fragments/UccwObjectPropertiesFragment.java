/*
 * Builds the editable property list for the skin object currently under edit. The object's
 * properties are fetched from the skin when the view is created and on resume, and on pause they
 * are dropped along with the list items and the adapter. onGetAdapter calls prepareControls first,
 * so subclasses can set their hide and show flags, then addProperties fills a fresh list that a
 * ListItemAdapter binds with the property row layout. Each control writes edits straight back into
 * mProperties in onUpdate; on tap it reloads the stored value and takes the fragment's list
 * adapter.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.PositionControl;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;

import java.util.ArrayList;
import java.util.List;

public abstract class UccwObjectPropertiesFragment extends EditorActivityListFragment{

	public UccwObjectPropertiesFragment() {

	}

	public List<ListItem> mListItems;

	public UccwObjectProperties mProperties;

	
	private boolean hideAlpha;
	private boolean hideAngle;
	private boolean showPosition;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Set before the superclass's view setup runs, so the properties are in place while it
		// executes.
		mProperties = getUccwSkin().getUccwObjectUnderEditOp().getProperties();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Fetched again on resume because onPause sets the field to null.
		mProperties = getUccwSkin().getUccwObjectUnderEditOp().getProperties();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so a paused fragment holds no object; onResume reads it again.
		mProperties = null;
		mListItems = null;
		setListAdapter(null);
	}

	@Override
	public ListAdapter onGetAdapter() {
		// Runs before addProperties, so flags a subclass sets in this hook apply to the list built
		// here.
		prepareControls();
		mListItems = new ArrayList<ListItem>();
		// With no properties the adapter gets an empty list.
		if (mProperties != null)
			addProperties(mListItems);
		return new ListItemAdapter(getActivity(), mListItems,
				R.layout.property_item_row);
	}

	/**
	 * Empty by default; subclasses override it to set their hide and show flags.
	 */
	public void prepareControls() {}

	public void addProperties(final List<ListItem> itemList) {
		if (mProperties == null)
			return;
		itemList.add(new TextControl(getString(R.string.name),
				getEditorActivity(), mProperties.getName()) {

			@Override
			public void onUpdate(Object value) {
				String string = (String) value;
				mProperties.setName(string);
				// The new name also becomes the editor's action bar title.
				getEditorActivity().setActionBarTitle(string);
			}

			@Override
			public void onTap() {
				setCurrentValue(mProperties.getName());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		}.getListItem());

		// Position is shown on unlocked skins, and on locked skins only when showPosition is set.
		if (isUnLockedSkin() || showPosition)
			itemList.add(new PositionControl(getEditorActivity(),
					mProperties.getPosition()) {

				@Override
				public void onUpdate(Object value) {
					Position position = (Position) value;
					mProperties.setPosition(position);
				}

				@Override
				public void onTap() {
					setCurrentValue(mProperties.getPosition());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}
			}.getListItem());
		if(!hideAlpha)itemList.add(new ValueSliderControl(getString(R.string.alpha),
				getEditorActivity(), mProperties.getAlpha(),
				-255, 255,
				-100, 100) {

			@Override
			public void onUpdate(Object value) {
				Integer integer = (Integer) value;
				mProperties.setAlpha(integer);
			}

			@Override
			public void onTap() {
				setCurrentValue(mProperties.getAlpha());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}

		}.getListItem());

		// Rotation needs an unlocked skin and no hideAngle; the angle is cast to int, so a stored
		// 45.7 shows as 45.
		if (isUnLockedSkin() && !hideAngle)
			itemList.add(new ValueSliderControl(getString(R.string.rotation),
					getEditorActivity(), (int) mProperties.getAngle(),
					-180, 180) {

				@Override
				public void onUpdate(Object value) {
					Integer integer = (Integer) value;
					mProperties.setAngle(integer.intValue());
				}

				@Override
				public void onTap() {
					setCurrentValue((int) mProperties.getAngle());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}

			}.getListItem());
	}

	/**
	 * These flags are read only in addProperties, so they must be set before the list is built,
	 * for example in prepareControls.
	 */
	public void setHideAlpha(boolean hideAlpha) {
		this.hideAlpha = hideAlpha;
	}

	public void setHideAngle(boolean hideAngle) {
		this.hideAngle = hideAngle;
	}
	
	public void setShowPosition(boolean showPosition) {
		this.showPosition = showPosition;
	}
}

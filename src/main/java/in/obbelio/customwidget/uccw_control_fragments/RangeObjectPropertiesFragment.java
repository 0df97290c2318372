/*
 * Adds range-object editing rows to the common object property list. addProperties first lets the
 * superclass add its rows, then casts the shared properties to RangeObjectProperties. If that cast
 * fails, the fragment removes itself. Unlocked skins get rows for value provider, width, height
 * and shadow, and the first two size rows can be hidden through the setters. A settings row that
 * opens the divisions editor is added after the cast succeeds, whether or not the skin is
 * unlocked.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.RangeObjectProperties;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.uccw_control_fragments.ListItem.Operation;

import java.util.List;

public abstract class RangeObjectPropertiesFragment extends
		UccwObjectPropertiesFragment {

	/**
	 * Set only by the cast in addProperties, so it is null until that runs.
	 */
	RangeObjectProperties properties;
	private boolean hideWidth;
	private boolean hideHeight;

	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);
		try {
			properties = (RangeObjectProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		// A locked skin skips every row in this block and reaches only the settings row below.
		if (isUnLockedSkin()) {
			// Properties extended from RangeObjectProperties
			listItems
					.add(new SingleChoiceControlNew(getString(R.string.value_provider),
							getEditorActivity(), properties
									.getValueProvider(), ValueProviderFactory
									.getAvailableValueProviders(getEditorActivity())) {
						@Override
						public void onUpdate(Object value) {
							Integer providerId = (Integer) value;
							properties.setValueProvider(providerId);
						}

						@Override
						public void onTap() {
							setCurrentValue(properties.getValueProvider());
							setAdapter((ArrayAdapter<ListItem>) getListAdapter());
						}
					}.getListItem());			

			if (!hideWidth)
				listItems.add(new ValueSliderControl(getString(R.string.width),
						getEditorActivity(), properties.getWidth(), 0,
						getEditorActivity()
								.getMaxDimension(properties.getWidth())) {

					@Override
					public void onUpdate(Object value) {
						Integer intValue = (Integer) value;
						properties.setWidth(intValue);
					}

					@Override
					public void onTap() {
						setCurrentValue(properties.getWidth());
						setAdapter((ArrayAdapter<ListItem>) getListAdapter());
					}

				}.getListItem());

			if (!hideHeight)
				listItems.add(new ValueSliderControl(getString(R.string.height),
						getEditorActivity(), properties.getHeight(), 0,
						getEditorActivity().getMaxDimension(properties
								.getHeight())) {

					@Override
					public void onUpdate(Object value) {
						Integer intValue = (Integer) value;
						properties.setHeight(intValue);
					}

					@Override
					public void onTap() {
						setCurrentValue(properties.getHeight());
						setAdapter((ArrayAdapter<ListItem>) getListAdapter());
					}

				}.getListItem());

			// Opens a separate shadow editor for this object's shadow settings instead of editing
			// them inline.
			listItems.add(ListItem.getItem(getString(R.string.shadow),
					new Operation() {

						@Override
						public void doOp() {
							getEditorActivity()
									.replaceFragment(
											ControlFragmentsFactory
													.getShadowFragment(properties.getShadow()));
						}
					}));		
		}

		// Passes the object's own divisions list, so edits in that fragment change these
		// properties directly.
		listItems.add(ListItem.getItem(getString(R.string.settings_text),
				new Operation() {

					@Override
					public void doOp() {
						getEditorActivity()
								.replaceFragment(ControlFragmentsFactory
										.getProgressDivisionsFragment(properties
												.getDivisions()));	
					}
				}));
	}

	/**
	 * Must be called before addProperties runs, because the flags are read only while the rows are
	 * being built.
	 */
	public void setHideWidth(boolean hideWidth) {
		this.hideWidth = hideWidth;
	}

	public void setHideHeight(boolean hideHeight) {
		this.hideHeight = hideHeight;
	}

}

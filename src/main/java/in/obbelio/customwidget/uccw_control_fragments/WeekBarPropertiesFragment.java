/*
 * Builds the property list for a week bar. It reuses the text-series controls but hides the text
 * source, alignment, text mapping, prefix, suffix and series effect. It adds a choice between
 * abbreviated and full day names, stored as a format string, and, on unlocked skins, horizontal
 * and vertical spacing sliders. weekBarProperties is assigned in addProperties right after the
 * base list is built, and every added control reads it.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.properties.WeekBarProperties;

import java.util.List;

public class WeekBarPropertiesFragment extends TextObjectSeriesPropertiesFragment{
	
	WeekBarProperties weekBarProperties;
	
	public WeekBarPropertiesFragment() {
		
	}
	
	@Override
	public void prepareControls() {
		super.prepareControls();
		// Set here because the base adapter building calls prepareControls before addProperties,
		// so these flags apply to that build.
		setHideTextProviderSource(true);
		setHideTextProvidersettings(true);
		setHideAlignment(true);
		setHideTextMapping(true);
		setHidePrefix(true);
		setHideSuffix(true);
		setHideSeriesEffect(true);
	}
	
	@Override
	public void addProperties(List<ListItem> itemList) {
		super.addProperties(itemList);
		// Must be assigned before the controls below, since isTextMappingSupported2 and the
		// sliders read it.
		weekBarProperties = (WeekBarProperties) mProperties;
		// The selected index comes from isTextMappingSupported2: a stored "%ta" selects 1,
		// anything else selects 0.
		itemList.add(new SingleChoiceControl(getString(R.string.character_or_abbreviation), getEditorActivity(),
 				isTextMappingSupported2(), getResources().getStringArray(R.array.strings_character_or_abbreviation)) {
			
			@Override
			public void onUpdate(Object value) {
				Integer val = (Integer) value;
				// Choice 1 stores the Formatter pattern "%ta", which gives an abbreviated day
				// name; any other choice stores "%tA", the full day name.
				if (val == 1) {
					weekBarProperties.setFormat("%ta");
				} else {
					weekBarProperties.setFormat("%tA");
				}
			}
			
			@Override
			public void onTap() {
				setCurrentValue(isTextMappingSupported2());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		}.getListItem());
		
		if (isUnLockedSkin()) {
			// The slider runs from 0 up to the maximum that the editor derives from the current
			// spacing value.
			itemList.add(new ValueSliderControl(getString(R.string.horizontal_spacing), getEditorActivity(),
					weekBarProperties.getHorizontalSpacing(), 0, getEditorActivity().getMaxDimension(weekBarProperties.getHorizontalSpacing())) {
				
				@Override
				public void onUpdate(Object value) {
					Integer integer = (Integer) value;
					weekBarProperties
							.setHorizontalSpacing(integer);
				}
				
				@Override
				public void onTap() {
					setCurrentValue(weekBarProperties.getHorizontalSpacing());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}
			}.getListItem());

			// The vertical slider has the same range rule, using the vertical spacing.
			itemList.add(new ValueSliderControl(getString(R.string.vertical_spacing), getEditorActivity(), 
					weekBarProperties.getVerticalSpacing(), 0,
			        getEditorActivity().getMaxDimension(weekBarProperties.getVerticalSpacing())) {
		
				@Override
				public void onUpdate(Object value) {
					Integer integer = (Integer) value;
					weekBarProperties
							.setVerticalSpacing(integer);
				}
				
				@Override
				public void onTap() {
					setCurrentValue(weekBarProperties.getVerticalSpacing());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}
			}.getListItem());
		}
	
	}
	
	// 1 for the abbreviated day name format, 0 otherwise
	final int isTextMappingSupported2()
    {
        // Only an exact match counts, so "%tA" or any other format yields 0, the full-name choice.
        return weekBarProperties.getFormat().equals("%ta") ? 1 : 0;
        
    }
	
	
}

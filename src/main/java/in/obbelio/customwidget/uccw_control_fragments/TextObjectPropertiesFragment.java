/*
 * Builds the editor's list of property controls for a widget text object and writes each edit
 * straight back to the shared TextObjectProperties. addProperties casts the inherited properties,
 * creates a TextProviderSettings helper, then appends controls for size, color, text source,
 * provider settings, text mapping, prefix, suffix, shadow, case, font and alignment, several of
 * them gated by isUnLockedSkin or a hide flag. The hide flags are read only inside addProperties,
 * so their setters must be called before it runs. Picking a new text source re-inserts the
 * settings and mapping items into mListItems by id, settings first so that mapping can land below
 * it. The mapping item opens TextMappingActivity with request code 8, and onActivityResult stores
 * the returned file path on the text provider.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.TextMappingActivity;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.controller.SingleChoiceControlNew.Item;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.UccwFileUtils;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_control_fragments.ListItem.Operation;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.File;
import java.util.List;

public class TextObjectPropertiesFragment extends
		UccwObjectPropertiesFragment {

	/**
	 * Assigned in addProperties and null until then; every control below reads and writes through
	 * this same instance.
	 */
	TextObjectProperties textObjectProperties;

	private TextProviderSettings textProviderSettings;
	/**
	 * Id that marks the provider settings item so it can be found and replaced; 101 marks the
	 * mapping item and 102 the source control.
	 */
	public static final int TEXT_PROVIDER_SETTINGS_ID = 100;
	
	/**
	 * All default to false; a true value drops the matching control from the list built in
	 * addProperties.
	 */
	private boolean hideTextProviderSource, hideTextMapping, hidePrefix, hideSuffix, hideTextCase, hideTextProviderSettings;
	
	private boolean hideAlignment;
	
	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);
		
		// If the properties are not text properties, the fragment removes itself and adds nothing
		// beyond what the superclass added.
		try {
			textObjectProperties = (TextObjectProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
			return;
		}
		
		// The tap listener hands the settings control this fragment's list adapter so that it can
		// refresh the list.
		textProviderSettings = new TextProviderSettings(getEditorActivity(),
				textObjectProperties, new TextProviderSettings.TapListener() {
					
					@Override
					public ArrayAdapter getAdapter() {
						return (ArrayAdapter) getListAdapter();
					}
				});
		
		if (isUnLockedSkin()) {
			// Slider runs from 1 up to the editor's maximum dimension for the current size.
			listItems.add(new ValueSliderControl(
					getString(R.string.ucc_widget_text_size),
					getEditorActivity(), textObjectProperties.getSize(), 1,
					getEditorActivity().getMaxDimension(
							textObjectProperties.getSize())) {
				@Override
				public void onUpdate(Object newValue) {
					int value = (Integer) newValue;
					textObjectProperties.setSize(value);
				}

				@Override
				public void onTap() {
					setCurrentValue(textObjectProperties.getSize());
					setAdapter((ArrayAdapter) getListAdapter());
				}
			}.getListItem());
		}
		// TextColor
		listItems.add(new ColorControl(
				getString(R.string.ucc_widget_text_color),
				getEditorActivity(), textObjectProperties.getColor()) {
			@Override
			public void onUpdate(Object newValue) {
				int intValue = (Integer) newValue;
				textObjectProperties.setColor(intValue);
				// Color changes also redraw the editor immediately, passing false to the cache
				// invalidation.
				getEditorActivity().invalidateEditorWithCaches(false);
			}

			@Override
			public void onTap() {
				setCurrentValue(textObjectProperties.getColor());
				setAdapter((ArrayAdapter) getListAdapter());

			}
		}.getListItem());
		// TextProvider source
		if (isUnLockedSkin()){
		if (!hideTextProviderSource) {
		// The initial selection is the parent id of the current provider id, while onTap resets it
		// to the provider's own id.
		ListItem textProviderSourceControl = new SingleChoiceControlNew(
				getString(R.string.ucc_widget_text_source_type),
				getEditorActivity(), TextProviderFactory.getParentId(textObjectProperties
						.getTextProvider().getId()),
						getAvailableTextProviders()){

					@Override
					public void onUpdate(Object newValue) {
						Integer intValue = (Integer) newValue;
						// Order matters: the provider is switched first, then the settings item is
						// placed, and only then the mapping item, whose position depends on
						// whether a settings item now sits below the source control.
						setTextProvider(intValue);
						showTextProviderSettingsControlIfRequired();
						showTextMappingControlfRequired();
					}

					@Override
					public void onTap() {
						setCurrentValue(textObjectProperties
								.getTextProvider().getId());
						setAdapter((ArrayAdapter) getListAdapter());
					}
		}.getListItem();
		// Id 102 is what the show...IfRequired methods search for to place the items they insert.
		textProviderSourceControl.setId(102);
		listItems.add(textProviderSourceControl);
		}
		}
		
		// TextProviderSettings
		if (textProviderSettings.isSettingsAvailable()){
			if (!hideTextProviderSettings) {
				ListItem textProviderSettingsItem = createTextProviderSettingsItem();
				listItems.add(textProviderSettingsItem);
			}
		}
			
		// Text map
		if (isTextMappingSupported2()){
			if(!hideTextMapping){
			listItems.add(createTextMappingItem());
			}
		}
		// Prefix
		if (!hidePrefix){
		listItems.add(new TextControl(
				getString(R.string.ucc_widget_text_add_before),
				getEditorActivity(), textObjectProperties.getPrefix()) {

			@Override
			public void onUpdate(Object newValue) {
				textObjectProperties.setPrefix((String) newValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(textObjectProperties.getPrefix());
				setAdapter((ArrayAdapter) getListAdapter());
			}
		}.getListItem());
		}
		
		// Suffix
		if (!hideSuffix){
		listItems.add(new TextControl(
				getString(R.string.ucc_widget_text_add_after), getEditorActivity(),
				textObjectProperties.getSuffix()) {

			@Override
			public void onUpdate(Object newValue) {
				textObjectProperties.setSuffix((String) newValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(textObjectProperties.getSuffix());
				setAdapter((ArrayAdapter) getListAdapter());
			}
		}.getListItem());
		}
		
		// Shadow
		if (isUnLockedSkin()){
		// Shadow is edited in a separate fragment that receives the text object's shadow object.
		listItems.add(ListItem.getItem(getString(R.string.ucc_widget_text_shadow), new Operation() {

			@Override
			public void doOp() {
				getEditorActivity()
				.replaceFragment(
						ControlFragmentsFactory.getShadowFragment(textObjectProperties.getShadow()));
				
				}
		}));
		}
		
		// Case
		if (!hideTextCase){
		listItems.add(new SingleChoiceControl(
				getString(R.string.ucc_widget_text_text_case), getEditorActivity(),
				textObjectProperties.getTextCase().getTextCase(), getResources()
						.getStringArray(R.array.ucc_text_array_text_case)) {
			@Override
			public void onUpdate(Object newValue) {
				int intValue = (Integer) newValue;
				textObjectProperties.getTextCase().setTextCase(intValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(textObjectProperties.getTextCase().getTextCase());
				setAdapter((ArrayAdapter) getListAdapter());
			}
		}.getListItem());
		}
		
		// Font
		if (isUnLockedSkin()){
		// The secondary text shows the current font's label; editing happens in the fonts
		// fragment.
		listItems.add(ListItem.getItemWithSecondaryText(getString(R.string.ft_font), Font.getLabel(textObjectProperties.getFont()), new Operation() {
			
			@Override
			public void doOp() {
				getEditorActivity()
				.replaceFragment(
						ControlFragmentsFactory.getFontsFragment(
								textObjectProperties.getFont()));	
			}
		}));
		// Align
		if (!hideAlignment) {
			listItems.add(new SingleChoiceControl(
					getString(R.string.ucc_widget_text_align),
					getEditorActivity(),
					textObjectProperties.getTextAlignment().getAlign(),
					getResources().getStringArray(
							R.array.ucc_text_array_text_align)) {
				@Override
				public void onUpdate(Object newValue) {
					int intValue = (Integer) newValue;
					textObjectProperties.getTextAlignment().setAlign(intValue);

				}

				@Override
				public void onTap() {
					setCurrentValue(textObjectProperties.getTextAlignment()
							.getAlign());
					setAdapter((ArrayAdapter) getListAdapter());
				}
			}.getListItem());
		}
		}
	}
	
	protected void setHideAlignment(boolean hideAlignment) {
		this.hideAlignment = hideAlignment;
	}

	/**
	 * Asks a provider instance built by the factory for the current provider, with null as the
	 * third argument, whether mapping applies.
	 */
	private boolean isTextMappingSupported2() {
		return TextProviderFactory.getTextProvider(getEditorActivity(), textObjectProperties.getTextProvider(),null).
				isTextMappingSupported();
	}

	private static final int TEXT_MAP_ID = 101;
	
	private ListItem createTextMappingItem() {
		ListItem textMapItem = ListItem.getItem(getString(R.string.ucc_text_text_mapping), new Operation() {

			@Override
			public void doOp() {
				// Request code 8 is the case handled in onActivityResult.
				TextMappingActivity.startActivityForResult(TextObjectPropertiesFragment.this, 8, getTextMappingFilePath());
			}
		});
		textMapItem.setId(TEXT_MAP_ID);
		return textMapItem;
	}
	
	/**
	 * For APK skins the path is always rebuilt in the skin's data directory from the object name
	 * and stored on the provider. For other skins the provider's existing file is returned, and
	 * only a local skin with none gets a fresh path in its resources directory. Example: local
	 * object "clock" whose clock.ctxt already exists yields clock<current millis>.ctxt.
	 */
	public String getTextMappingFilePath(){
		String textObjectName = textObjectProperties.getName();
		UccwSkinInfo skinInfo = getUccwSkin().getSkinInfo();
		String mappingFile = null;
		
		if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
			mappingFile = getTextMappingFile(UccwFileUtils.getApkSkinDataDirectory(getUccwSkin().getContext(), skinInfo.getPackageNameOfApkSkin()), textObjectName).toString();
			textObjectProperties.getTextProvider().setCustomTextFile(mappingFile);
		}
		else{
			mappingFile = textObjectProperties.getTextProvider().getCustomTextFile();
			if (MyStringUtils.isEmpty(mappingFile)) {
			if (skinInfo.isLocalSkin()){
				File uccwDir = UccwFileUtils.getUccwSkinResourcesDir(skinInfo.getSkinName());
				File file = getTextMappingFile(uccwDir, textObjectName);
				if (file.exists()) {
					file = new File(uccwDir, textObjectName + System.currentTimeMillis() + ".ctxt");
				}
				mappingFile = file.toString();
			}
			}
		}
		
		return mappingFile;
	}

	/**
	 * An empty object name becomes "ct" plus the current time in milliseconds, so the result is
	 * never a bare ".ctxt".
	 */
	private static File getTextMappingFile(File directory, String textObjectName) {
		String fileName = textObjectName;
		if (MyStringUtils.isEmpty(textObjectName)) {
			fileName = "ct" + System.currentTimeMillis();
		}
		return new File(directory, fileName +".ctxt");
	}

	private ListItem createTextProviderSettingsItem() {
		ListItem textProviderSettingsItem = textProviderSettings.getListItem();
		textProviderSettingsItem.setId(TEXT_PROVIDER_SETTINGS_ID);
		return textProviderSettingsItem;
	}

	protected List<Item> getAvailableTextProviders() {
		return TextProviderFactory.getAvailableTextProviders(getEditorActivity());
	}

	/**
	 * Clearing the text after changing the provider id keeps old text from the previous source
	 * from being kept.
	 */
	protected void setTextProvider(Integer value) {
	
		textObjectProperties.getTextProvider().setId(value);
		textObjectProperties.setText("");
	
	}

	public void showTextMappingControlfRequired() {
		
		// Remove TextMap control if present
		for (int i=0; i< mListItems.size(); i++){
			if (mListItems.get(i).getId() == TEXT_MAP_ID) {
				mListItems.remove(i);
			}
		}
		if (isTextMappingSupported2()) {
			// Default position when the text source control is absent
			int position = 7;
			for (int i = 0; i < mListItems.size(); i++) {
				if (mListItems.get(i).getId() == 102) {
					// Add below TextProviderSettings if present or on below
					// textSource if not present
					if (textProviderSettings.isSettingsAvailable()) {
						// The settings item was just inserted at i + 1 by
						// showTextProviderSettingsControlIfRequired, so mapping goes one slot
						// further.
						position = i + 2;
					} else {
						position = i + 1;
					}
					break;
				}
			}

			mListItems.add(position, createTextMappingItem());
		}
		
	}
	
	public void showTextProviderSettingsControlIfRequired() {
		
		//Remove Settings control if present
		for (int i=0; i< mListItems.size(); i++){
			// Drops the old settings item before deciding whether the new provider needs one.
			if (mListItems.get(i).getId() == TEXT_PROVIDER_SETTINGS_ID) {
				mListItems.remove(i);
			}
		}
		if (textProviderSettings.isSettingsAvailable()) {
			// Default position when the text source control is absent
			int position = 7;
			for (int i = 0; i < mListItems.size(); i++) {
				if (mListItems.get(i).getId() == 102) {
					// Settings always sit directly below the source control when that control is
					// present.
					position = i + 1;
					break;
				}
			}
			mListItems.add(position , createTextProviderSettingsItem());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cancelled results and a null intent are ignored, leaving the current mapping file
		// unchanged.
		if (data != null && resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 8:
				// The path comes back under the extra key "text_mapping_file_path"; the editor is
				// then redrawn so the mapping takes effect.
				String mappingFile = data.getStringExtra("text_mapping_file_path");
				textObjectProperties.getTextProvider().setCustomTextFile(mappingFile);
				getEditorActivity().invalidateEditorWithCaches(false);
				break;
			}
		}
	}

	/**
	 * These setters affect only lists built by later addProperties calls.
	 */
	public void setHideTextProviderSource(boolean hideTextProviderSource) {
		this.hideTextProviderSource  = hideTextProviderSource;
	}

	public void setHideTextMapping(boolean hideTextMapping) {
		this.hideTextMapping = hideTextMapping;
	}

	public void setHidePrefix(boolean hidePrefix) {
		this.hidePrefix = hidePrefix;
	}

	public void setHideSuffix(boolean hideSuffix) {
		this.hideSuffix = hideSuffix;
	}

	public void setHideTextCase(boolean hideTextCase) {
		this.hideTextCase = hideTextCase;
	}

	public void setHideTextProvidersettings(boolean hideTextProviderSettings) {
		this.hideTextProviderSettings = hideTextProviderSettings;
	}
	

}

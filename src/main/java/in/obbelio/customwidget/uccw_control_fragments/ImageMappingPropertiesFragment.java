/*
 * Extends image editing for image-mapping objects: the parent's image row becomes a folder
 * chooser, and unlocked skins also get an image-source choice. addProperties adds the parent's
 * rows first, then narrows mProperties; if the cast fails, the fragment removes itself. The
 * parent's addProperties calls the overridden getImage before imageMappingProperties is assigned.
 * That works because the callbacks read the field only later, when the user acts. Choosing a
 * folder launches the file explorer with request code 10, and onActivityResult stores the returned
 * path and refreshes the editor caches.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.FileExplorerActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.uccw.new_model.properties.ImageMappingProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMappingPropertiesFragment extends ImagePropertiesFragment {

	/**
	 * Same object as mProperties, narrowed; it stays unassigned if the cast fails.
	 */
	ImageMappingProperties imageMappingProperties;
	
	@Override
	public void addProperties(List<ListItem> items) {
		super.addProperties(items);
		try {
			imageMappingProperties = (ImageMappingProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
			return;
		}
		
		if (isUnLockedSkin()){
		// Offers the providers listed for image-mapping objects. onTap reloads the stored source
		// first, so the choice always opens showing the current value.
		SingleChoiceControlNew imageSourceControl = new SingleChoiceControlNew(getString(R.string.image_source), getEditorActivity(), imageMappingProperties.getImageSource(), TextProviderFactory.getAvailableTextProvidersForImageMappingObject(getEditorActivity())) {
			
			@Override
			public void onUpdate(Object t) {
				int imageSource = (Integer) t;
				imageMappingProperties.setImageSource(imageSource);
			}

			@Override
			public void onTap() {
				setCurrentValue(imageMappingProperties.getImageSource());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		items.add(imageSourceControl.getListItem());
		}
	}

	@Override
	protected ListItem getImage() {
		// Starts with -1, which matches neither option id 0 nor 1.
		SingleChoiceControlNew source = new SingleChoiceControlNew(getString(R.string.image_folder), getEditorActivity(), -1, getImageOptions()) {
			
			@Override
			public void onUpdate(Object t) {
				int option = (Integer) t;
				// Option 0 (remove) clears the path. Any other id opens the directory picker with
				// request code 10, which onActivityResult matches.
				switch (option) {
				case 0:
					imageMappingProperties.setPath("");
					break;
				default:
					FileExplorerActivity.pickDirectory(ImageMappingPropertiesFragment.this, 10, null);
					break;
				}
			}

			@Override
			public void onTap() {
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}

		};
		return source.getListItem();
	}
	
	/**
	 * The ids 0 and 1 given here must match the switch in getImage's onUpdate.
	 */
	private List<SingleChoiceControlNew.Item> getImageOptions() {
		List<SingleChoiceControlNew.Item> options = new ArrayList<SingleChoiceControlNew.Item>();
		String currentValue = getActivity().getString(R.string.remove);
		options.add(new SingleChoiceControlNew.Item(0, currentValue));
		currentValue = getActivity().getString(R.string.choose_file);
		options.add(new SingleChoiceControlNew.Item(1, currentValue));
		return options;
	}
	
	/**
	 * Overrides the parent handler entirely, so the parent's request-0 image copy does not run
	 * here. Only an OK result with data and request code 10 changes anything.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {
		if (resultData != null) {
			if (resultCode == Activity.RESULT_OK) {
				// 10: directory picked in the file explorer
				if (requestCode == 10) {
					Uri uri = resultData.getData();
					// Turns the returned Uri's path into a plain file path string for the
					// properties.
					String file = new File(uri.getPath()).toString();
					imageMappingProperties.setPath(file);
					getEditorActivity().invalidateEditorWithCaches(false);
				}
			}

		}

	}
}

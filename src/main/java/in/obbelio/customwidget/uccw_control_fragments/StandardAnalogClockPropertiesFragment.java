/*
 * Property screen for a standard analog clock that, on unlocked skins, adds hour hand, minute hand
 * and scale rows after the inherited ones. Picking a custom hand image comes back through
 * onActivityResult, which copies it into the skin folder on an ImageSaverTask whose observer
 * stores the copy's path and redraws the editor.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.asynctasks.ImageSaverTask;
import in.obbelio.customwidget.controller.SingleChoiceControlNew.Item;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.util.ImageToAssignMeta;
import in.obbelio.customwidget.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StandardAnalogClockPropertiesFragment extends
		AnalogClockPropertiesFragment {

	/**
	 * Typed view of the inherited mProperties; set in addProperties, and null before that runs or
	 * if the cast fails.
	 */
	StandardAnalogClockProperties properties;

	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);

		try {
			properties = (StandardAnalogClockProperties) mProperties;
		} catch (ClassCastException exception) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		if(isUnLockedSkin()){
		listItems.add(new HourHandChoiceControl(this,
				getString(R.string.hour_hand), getEditorActivity(),
				createChoices()).getListItem());

		listItems.add(new MinuteHandChoiceControl(this,
				getString(R.string.minute_hand), getEditorActivity(),
				createChoices()).getListItem());

		listItems.add(new ScaleSliderControl(this,
				getString(R.string.scale),
				getEditorActivity(), getScalePercent()).getListItem());
		}
	}

	/**
	 * Each hand control gets its own list; numbers 0 and 1 line up with the choice controls'
	 * switch, where 0 selects the default hand image and anything else opens the picker.
	 */
	private List<Item> createChoices() {
		List<Item> choices = new ArrayList<Item>();

		choices.add(new Item(0, getActivity().getString(R.string.choices_horicon)));
		choices.add(new Item(1, getActivity().getString(R.string.choices_press_to_pick)));

		return choices;
	}


	final int getScalePercent(){
		// Truncates: a scale of 1.257 gives 125, and a scale of 0.5 gives 50.
		return (int) (properties.getScale()*100);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && resultCode == Activity.RESULT_OK) {
			UccwSkin skin = getUccwSkin();
			if (skin == null)
				return;

			// 2: hour hand image picked, 3: minute hand image picked
			if (requestCode == 2) {
				Uri imageUri = data.getData();
				// The copy goes to a file named from the skin folder and hour_hand; the skin's
				// width and height travel with it to the saver.
				File destinationToCopyImage = ImageUtils
						.getDestinationOfImageToCopy(skin.getSkinInfo()
								.getSkinFolder(), "hour_hand");

				ImageToAssignMeta image = new ImageToAssignMeta(imageUri,
						destinationToCopyImage, skin.getMeta().getWidth(), skin
								.getMeta().getHeight(), new HourHandImageObserver(
								this, destinationToCopyImage));

				mImageSaverTask = new ImageSaverTask(getActivity());
				mImageSaverTask.execute(image);
			} else if (requestCode == 3) {
				Uri imageUri = data.getData();
				File destinationToCopyImage = ImageUtils
						.getDestinationOfImageToCopy(skin.getSkinInfo()
								.getSkinFolder(), "minute_hand");

				ImageToAssignMeta image = new ImageToAssignMeta(imageUri,
						destinationToCopyImage, skin.getMeta().getWidth(), skin
								.getMeta().getHeight(), new MinuteHandImageObserver(
								this, destinationToCopyImage));

				mImageSaverTask = new ImageSaverTask(getActivity());
				mImageSaverTask.execute(image);
				
			}
		}
	}
}

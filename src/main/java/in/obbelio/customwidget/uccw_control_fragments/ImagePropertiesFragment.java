/*
 * Edits an image object: after the base rows, unlocked skins get an image picker row and a scale
 * slider. The picker launches with request code 0. onActivityResult builds an ImageToAssignMeta
 * that copies the chosen image into the skin folder through an ImageSaverTask. Only on success
 * does it point the object's path at the copy and refresh the editor caches. The task is kept in
 * mImageSaverTask so the base class can cancel it in onStop.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.asynctasks.ImageSaverTask;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.ImageToAssignMeta;
import in.obbelio.customwidget.util.ImageUtils;

import java.io.File;
import java.util.List;

public class ImagePropertiesFragment extends ImageSaverFragment {

	/**
	 * Narrowed from mProperties in addProperties; unassigned if the cast fails.
	 */
	ImageProperties imageProperties;

	@Override
	public void addProperties(List<ListItem> items) {
		super.addProperties(items);

		try {
			// On a wrong properties type, the fragment removes itself and adds no rows.
			imageProperties = (ImageProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		if (isUnLockedSkin()) {

			items.add(getImage());

			// The slider works in whole percent from 0 to 500, that is a scale of 0.0 to 5.0.
			// onUpdate divides by 100, so 150 stores 1.5.
			ValueSliderControl scaleControl = new ValueSliderControl(
					getString(R.string.scale), getEditorActivity(),
					getScalePercent(), 0, 500) {

				@Override
				public void onUpdate(Object t) {
					int scalePercent = (Integer) t;
					imageProperties.setScale(((float) scalePercent) / 100);
				}

				@Override
				public void onTap() {
					setCurrentValue(getScalePercent());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}
			};

			items.add(scaleControl.getListItem());
		}
	}

	/**
	 * Subclasses override this to replace the image row with their own control.
	 */
	protected ListItem getImage() {
		return ListItem.getItem(getString(R.string.image),
				new ListItem.Operation() {

					@Override
					public void doOp() {
						AndroidUtils.pickImage(ImagePropertiesFragment.this,
								0);
					}

				});
	}

	/**
	 * The cast truncates toward zero: a scale of 1.257 shows as 125.
	 */
	final int getScalePercent() {
		return (int) (imageProperties.getScale() * 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {

		if (resultData != null) {
			if (resultCode == Activity.RESULT_OK) {
				// 0: image picked for this object
				if (requestCode == 0) {

					final UccwSkin skin = getUccwSkin();

					// The skin may have been unloaded while the picker was open; in that case the
					// result is dropped.
					if (skin == null)
						return;

					Uri uri = resultData.getData();
					// The destination is derived from the skin folder and the picked Uri's last
					// path segment.
					final File imageDestination = ImageUtils
							.getDestinationOfImageToCopy(skin.getSkinInfo()
									.getSkinFolder(), uri.getLastPathSegment());

					// Carries the source Uri, the destination and the skin's width and height to
					// the saver task, along with the observer that reacts to the outcome.
					ImageToAssignMeta meta = new ImageToAssignMeta(
							uri,
							imageDestination,
							skin.getMeta().getWidth(),
							skin.getMeta().getHeight(),
							new ImageToAssignMeta.ResultObserver() {

								@Override
								public void onSuccess() {
									imageProperties.setPath(imageDestination
											.toString());
									getEditorActivity()
											.invalidateEditorWithCaches(false);
								}

								// On failure nothing changes, and the object keeps its previous
								// path.
								@Override
								public void onError(Exception e) {

								}
							});
					// Replaces any earlier task reference, so onStop cancels only the most recent
					// task.
					mImageSaverTask = new ImageSaverTask(getActivity());
					mImageSaverTask.execute(meta);
				}
			}
		}
	}

}

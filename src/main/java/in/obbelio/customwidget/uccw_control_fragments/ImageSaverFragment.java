/*
 * Base for properties fragments that start an ImageSaverTask; the task held in mImageSaverTask is
 * cancelled whenever the fragment stops.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.asynctasks.ImageSaverTask;

public abstract class ImageSaverFragment extends UccwObjectPropertiesFragment {
	
	protected ImageSaverTask mImageSaverTask;
	
	
	@Override
	public void onStop() {
		super.onStop();
		if (mImageSaverTask != null) {
			mImageSaverTask.cancelTask(true);
		}
	}

}

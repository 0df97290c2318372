/*
 * Callback run when the image saver finishes copying a picked minute hand image: on success it
 * points the fragment's properties at the copied file's path and asks the editor to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.util.ImageToAssignMeta.ResultObserver;

import java.io.File;

final class MinuteHandImageObserver implements ResultObserver{
	final StandardAnalogClockPropertiesFragment fragment;
	/**
	 * Same file the saver writes, so the stored address names the copy, not the picked URI.
	 */
	final File destinationFile;

	MinuteHandImageObserver(StandardAnalogClockPropertiesFragment fragment, File destinationFile) {
		this.fragment = fragment;
		this.destinationFile = destinationFile;
	}

	@Override
	public final void onSuccess() {
		new StringBuilder(
				"in.obbelio.customwidget.uccw_control_fragments.StandardAnalogClockPropertiesFragment.onActivityResult: file saved")
				.append(destinationFile.toString());
		fragment.properties.setMinuteHandImageAddress(destinationFile.toString());
		fragment.getEditorActivity().invalidateEditorWithCaches(false);
	}

	@Override
	public final void onError(Exception exception) {
		
	}
}

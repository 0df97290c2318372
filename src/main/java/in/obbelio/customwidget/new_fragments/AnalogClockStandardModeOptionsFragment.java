/*
 * Builds the options list for an analog clock in standard mode and applies the hand images picked
 * from it. getAdapterForFragment stores this fragment, the editor activity and the clock under
 * edit in fields, then wires four rows to command objects that read those fields back through the
 * static accessors. Picked images return through onActivityResult, where the request code chooses
 * the hand and how the image is taken in. The commands depend on getAdapterForFragment having run
 * first, since the fields they read are null until then.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.Toast;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.Objectable;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnalogClockStandardModeOptionsFragment extends HintFragment {

	/**
	 * Accessors let the command classes reach private state; each returns what
	 * getAdapterForFragment stored, or null before it has run.
	 */
	public static WidgetEditorActivityNewInterface getEditorActivity(
			AnalogClockStandardModeOptionsFragment optionsFragment) {
		return optionsFragment.editorActivity;
	}

	public static AnalogclockObject getAnalogClockObject(
			AnalogClockStandardModeOptionsFragment optionsFragment) {
		return optionsFragment.analogClockObject;
	}

	/**
	 * Builds a fresh hint from the current scale on each call instead of caching one, so it always
	 * shows the latest value.
	 */
	public static Hint getScaleHint(
			AnalogClockStandardModeOptionsFragment optionsFragment) {
		return optionsFragment.buildScaleHint();
	}

	@Override
	protected ListAdapter getAdapterForFragment() {

		// The image commands start the picker through this field, so it has to be set before any
		// row can be clicked.
		fragment = this;
		// The cast requires the hosting activity to implement WidgetEditorActivityNewInterface,
		// otherwise a ClassCastException is thrown here.
		editorActivity = (WidgetEditorActivityNewInterface) getActivity();
		Objectable objectable = editorActivity.getWidget()
				.getObjectUnderEdit();

		// When the object under edit is of another type the field keeps its previous value;
		// buildScaleHint below needs it set.
		if (objectable instanceof AnalogclockObject) {
			analogClockObject = (AnalogclockObject) objectable;
		}

		List<CommandInfoWithHint> infos = new ArrayList<CommandInfoWithHint>();

		CommandInfoWithHint commandInfoHour = new CommandInfoWithHint(
				getString(R.string.hour_hand_image),
				new AnalogClockStandardModeOptionsFragment$HourImageCommand(this),
				false);
		commandInfoHour.setHint(Hint.getBlankHint());
		infos.add(commandInfoHour);

		CommandInfoWithHint commandInfoMinute = new CommandInfoWithHint(
				getString(R.string.minute_hand_image),
				new AnalogClockStandardModeOptionsFragment$MinuteImageCommand(this),
				false);
		commandInfoMinute.setHint(Hint.getBlankHint());
		infos.add(commandInfoMinute);

		CommandInfoWithHint commandInfo1 = new CommandInfoWithHint(
				getString(R.string.scale),
				new AnalogClockStandardModeOptionsFragment$ScaleCommand(this), false);
		// Only the scale row gets a real hint, the current integer scale as text; the other three
		// rows use blank hints.
		commandInfo1.setHint(buildScaleHint());

		infos.add(commandInfo1);

		CommandInfoWithHint setDefaults = new CommandInfoWithHint(
				getString(R.string.list_set_defaults),
				new AnalogClockStandardModeOptionsFragment$SetDefaultsCommand(this), false);
		setDefaults.setHint(Hint.getBlankHint());
		infos.add(setDefaults);

		// getActivity() is the same activity stored in editorActivity above.
		ListAdapter adapter = new ObjectControlsAdapter(getActivity(), infos);
		return adapter;
	}

	/**
	 * Reads analogClockObject directly, so it must not be called before that field is set.
	 */
	private Hint buildScaleHint() {
		return Hint.getTextHint(analogClockObject.getScaleAsInt());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both start null; the whole body is guarded by RESULT_OK, so a cancelled pick changes
		// nothing and does not invalidate.
		Bitmap bitmap = null;
		String imagePathLoaded = null;

		if (resultCode == Activity.RESULT_OK) {

			Uri imageUri = data.getData();
			// Asks the content resolver for the DATA column of the picked uri to recover a file
			// system path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = null;
			try {
				cursor = editorActivity.getContentResolver().query(
						imageUri, filePathColumn, null, null, null);
				// The path stays null when the cursor has no rows or lacks the DATA column.
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0) {
						imagePathLoaded = cursor.getString(columnIndex);
					}
				}

			} catch (NullPointerException e) {
				// A NullPointerException from the lookup, such as a null cursor, falls back to the
				// uri's own path; a null uri leaves the path null.
				try {
					imagePathLoaded = imageUri.getPath();
				} catch (NullPointerException e1) {
					imagePathLoaded = null;
				}
			} finally {
				// Closing in finally releases the cursor on every path, including the fallback.
				if (cursor != null) {
					cursor.close();
				}
			}

			// 9944/9933 come back with an image uri that is copied into the skin folder,
			// 994/993 with a file path that is used in place
			switch (requestCode) {

			// The path found above is overwritten in this branch; the image is decoded straight
			// from the uri.
			case 9944:

				try {
					bitmap = MyBitmap.getBitmapFromUri(imageUri,
							getActivity());
				} catch (IOException e) {
					// On a decoding failure bitmap stays null and is still handed to
					// saveBitmapToFile below.
					e.printStackTrace();
				}
				String file = null;
				try {
					// The folder comes from the skin name; any null along the chain gives an empty
					// name, so the file becomes APP_FOLDER_PATH plus a separator plus
					// hour_hand.png.
					file = MyFileUtils.getFileNameFromFilePath(editorActivity.getWidget().getWidgetInfo().getSkinEntry().getSkinName());
				} catch (NullPointerException e1) {
					file = "";
				}

				// The fixed file name means each new pick overwrites the previous hour-hand image
				// for that skin folder.
				imagePathLoaded =  AppConstants.APP_FOLDER_PATH
						+ file
						+ File.separator
						+ "hour_hand" + ".png";
				File savePath = new File(imagePathLoaded);

				// The clock is updated only when the save succeeds; the cached image for the path
				// is removed because the same path now holds new content.
				if (MyBitmap.saveBitmapToFile(bitmap, savePath)) {
					// Casts the object under edit again instead of using analogClockObject; if it
					// is no longer a clock, the method returns before the final invalidateWidget.
					try {
						((AnalogclockObject) editorActivity.getWidget().
								getObjectUnderEdit()).setHourhandImageAddress(savePath.toString());
						MyApplication.removeImageFromCache(savePath.toString());
						editorActivity.invalidateWidget(false);
					} catch (ClassCastException e) {
						return;
					}
				}
				break;

			// Here the picked file is used where it is, and only when isDimensionsWithinlimit
			// accepts it against the clock's maximum width and height; a null path does nothing.
			case 994:
				if (imagePathLoaded != null) {
					File hourhand= new File(imagePathLoaded);
					if (MyBitmap.isDimensionsWithinlimit(hourhand,
							analogClockObject.getMaxWidth(),
							analogClockObject.getMaxHeight())) {
						analogClockObject.setHourhandImageAddress(imagePathLoaded);
					} else {
						// A rejected image leaves the current hand image unchanged.
						showImageSizeError();
					}
				}
				break;
			// Same steps as 9944 but for the minute hand, saved as minute_hand.png in the same
			// folder.
			case 9933:

				try {
					bitmap = MyBitmap.getBitmapFromUri(imageUri,
							getActivity());
				} catch (IOException e) {
					e.printStackTrace();
				}
				String fileName = null;
				try {
					fileName = MyFileUtils.getFileNameFromFilePath(editorActivity.getWidget().getWidgetInfo().getSkinEntry().getSkinName());
				} catch (NullPointerException e1) {
					fileName  = "";
				}

				imagePathLoaded = AppConstants.APP_FOLDER_PATH
						+ fileName
						+ File.separator
						+ "minute_hand" + ".png";
				File savePaths = new File(imagePathLoaded);
				if (MyBitmap.saveBitmapToFile(bitmap, savePaths)) {
					try {
						((AnalogclockObject) editorActivity.getWidget().
								getObjectUnderEdit()).setMinuteHandImageAddress(savePaths.toString());

						MyApplication.removeImageFromCache(savePaths.toString());
						editorActivity.invalidateWidget(false);
					} catch (ClassCastException e) {
						return;
					}
				}
				break;
			// Same check as 994, applied to the minute hand.
			case 993:
				if (imagePathLoaded != null) {
					File minute = new File(imagePathLoaded);
					if (MyBitmap.isDimensionsWithinlimit(minute ,
							analogClockObject.getMaxWidth(),
							analogClockObject.getMaxHeight())) {
						analogClockObject.setMinuteHandImageAddress(imagePathLoaded);
					} else {
						showImageSizeError();
					}
				}
				break;

			}
			// Runs for every request code once RESULT_OK holds, including codes the switch
			// ignores, so a successful 9944 or 9933 save invalidates twice.
			editorActivity.invalidateWidget(false);

		}
	}

	/**
	 * Shows toast on image size error
	 */
	private void showImageSizeError() {
		// The message is followed by the maximum area, width times height: for limits of 200 by
		// 300 the toast ends in 60000.
		Toast.makeText(
				editorActivity,
				getString(R.string.image_size_error_msg)
						+ (analogClockObject.getMaxWidth() * analogClockObject
								.getMaxHeight()), Toast.LENGTH_LONG).show();
	}

	/**
	 * Package-visible so the image commands can start the picker from this fragment.
	 */
	Fragment fragment;

	/**
	 * Both are set in getAdapterForFragment and shared with the commands through the static
	 * accessors.
	 */
	private WidgetEditorActivityNewInterface editorActivity;
	private AnalogclockObject analogClockObject;

}

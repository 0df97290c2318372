/*
 * Prepares a widget skin for export. It picks the target folder path and the output archive path
 * from the file name and the zip-or-uzip choice. It then saves the widget twice: first unchanged
 * as "<name>old.uccw", then as "<name>.uccw" after rewriting resource paths and stripping account
 * details. getResourceAddresses returns the deduplicated resource paths the caller needs to pack.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.os.Environment;

import in.obbelio.customwidget.object.OldWidgetInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ZipInfoClass {
	private WidgetIoHelper helper;
	private OldWidgetInfo oldWidgetInfo;
	private String fileName;
	private String folderPath;
	private boolean exportAsZip;

	public ZipInfoClass(Context context, OldWidgetInfo oldWidgetInfo,
			String fileName, boolean exportAsZip) {
		this.oldWidgetInfo = oldWidgetInfo;
		helper = new WidgetIoHelper(context);
		this.fileName = fileName;
		this.exportAsZip = exportAsZip;
		// For a name of "Clock", zip mode gives the relative folder "Clock/", while uzip mode
		// places it under the app folder as APP_FOLDER_PATH + "Clock/".
		if (exportAsZip) {
			folderPath = fileName + File.separator;
		} else {
			folderPath = AppConstants.APP_FOLDER_PATH + fileName + File.separator;
		}
	}

	/**
	 * Builds the archive path under uccwOutput on external storage, for example
	 * ".../uccwOutput/Clock.uzip", using ".zip" in zip mode.
	 */
	public String getZipAddress() {
		StringBuilder builder = new StringBuilder(Environment
				.getExternalStorageDirectory().getAbsolutePath());
		builder.append(File.separator);
		builder.append("uccwOutput");
		builder.append(File.separator);
		builder.append(fileName);
		if (exportAsZip) {
			builder.append(".zip");
		} else {
			builder.append(".uzip");
		}
		return builder.toString();
	}

	public String[] getResourceAddresses() {

		// The unmodified widget is saved first, before any path rewrite or account removal.
		String newFileName = fileName + "old.uccw";
		helper.saveFileInUccwOutputFolder(newFileName, oldWidgetInfo);

		ArrayList<String> addresses = oldWidgetInfo.getResourceAddresses();
		// Passing the list through a HashSet removes duplicate paths but loses their order.
		HashSet<String> hashSet = new HashSet<String>();
		hashSet.addAll(addresses);
		addresses.clear();
		addresses.addAll(hashSet);

		// Bare base folders are dropped so that only actual resources remain; the weather folder
		// is removed in lower case, so only an exact lower-case entry is removed.
		addresses.remove(AppConstants.APP_FOLDER_PATH);
		addresses.remove(AppConstants.FONTS_FOLDER_PATH);
		addresses.remove(AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH.toLowerCase());

		addresses.remove(AppConstants.APP_FOLDER_PATH + fileName
				+ File.separator);

		// The widget's own paths are rewritten to folderPath and the Gmail account info is
		// stripped before the second save, so the exported copy points into the archive folder and
		// carries no account data.
		oldWidgetInfo.updateResourceAddressesForNewLocation(folderPath);

		oldWidgetInfo.removeGmailAccountInfo();

		if (exportAsZip) {
			oldWidgetInfo.getSkinEntry().setSkinType(1);
		}
		
		oldWidgetInfo.setNewWidget(false);

		newFileName = fileName + ".uccw";
		helper.saveFileInUccwOutputFolder(newFileName, oldWidgetInfo);

		// The returned array holds the deduplicated paths gathered before the rewrite.
		String[] array = new String[] {};

		array = addresses.toArray(array);

		return array;
	}
}

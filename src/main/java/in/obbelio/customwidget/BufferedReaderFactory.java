/*
 * Opens a file for reading from a location chosen by ExportImportMode: app-private storage,
 * folders on external storage, this app's assets, or another package's assets or raw resources.
 * The resource argument is a package name and is used only by the external modes. Modes with no
 * case, and caught lookup failures, give back the reader passed in or a null stream, so callers
 * must check the result.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import in.obbelio.customwidget.WidgetIoHelper.ExportImportMode;
import in.obbelio.customwidget.file_io.FileIO;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BufferedReaderFactory {
	public BufferedReader getBufferedReader(WidgetIoHelper widgetIoHelper, String fileName, ExportImportMode sdcard, 
			String resource, BufferedReader bufferedReader, Context context) throws IOException{
		FileIO fileIO = new FileIO();
		
		switch (sdcard) {
		case PRIVATE:
			FileInputStream fis = context.openFileInput(fileName);
			bufferedReader = new BufferedReader(new InputStreamReader(fis));
			break;
		case SDCARD_UCCW_FOLDER:
			bufferedReader = new BufferedReader(
					new InputStreamReader(fileIO.getInputStreamFromUccwWorkingFolderInSdcardFor(fileName)));
			break;
		case ASSET:
			bufferedReader = new BufferedReader(
					new InputStreamReader(fileIO.getInputStreamFromAssetsFor(fileName, context.getAssets())));
			break;
		case SDCARD:
			bufferedReader = new BufferedReader(
					new InputStreamReader(fileIO.getInputStreamFor(fileName)));
			break;
		case EXTERNAL_ASSET : 
			// If the package is not installed, the exception is printed and the reader argument is
			// returned unchanged.
			Context packageContext = null;
			try {
				packageContext = context.createPackageContext(resource, 0);
				bufferedReader = new BufferedReader(
						new InputStreamReader(fileIO.getInputStreamFromAssetsFor(fileName, packageContext.getAssets())));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
		return bufferedReader;
	}
	
	public InputStream getInputStream(String fileName, ExportImportMode sdcard, 
			String resource,Context context) throws IOException{
		FileIO fileIO = new FileIO();
		InputStream inputStream = null;
		switch (sdcard) {
		case PRIVATE:
			inputStream = context.openFileInput(fileName);
			break;
		case SDCARD_UCCW_FOLDER:
			inputStream = fileIO.getInputStreamFromUccwWorkingFolderInSdcardFor(fileName);
			break;
		case ASSET:
			inputStream = fileIO.getInputStreamFromAssetsFor(fileName, context.getAssets());
			break;
		case SDCARD:
			inputStream = fileIO.getInputStreamFor(fileName);
			break;
		case EXTERNAL_ASSET : 
			// A missing package, or a NullPointerException anywhere in the asset lookup, leaves
			// the stream null instead of throwing.
			try {
				 
				Context packageContext = context.createPackageContext(resource, 0);
				inputStream = fileIO.getInputStreamFromAssetsFor(fileName, packageContext.getAssets());
				
			} catch (NullPointerException e) {
				// the stream stays null
			} catch (PackageManager.NameNotFoundException e) {
				// the stream stays null
			}
			break;
		case EXTERNAL_SKIN_RAW_FOLDER:
			try {
				PackageManager manager = context.getPackageManager();
		        Resources resources = manager.getResourcesForApplication(resource);

		        // Looks up a fixed raw resource name in the other package. If that name is absent,
		        // getIdentifier returns 0 and openRawResource throws Resources.NotFoundException,
		        // which is not caught here.
		        inputStream = resources.openRawResource(resources.getIdentifier("bspoontest5",
		                "raw", resource));
			} catch (PackageManager.NameNotFoundException e) {
				// the stream stays null
			}
			break;
		default:
			break;
		}
		
		return inputStream;
	}

}

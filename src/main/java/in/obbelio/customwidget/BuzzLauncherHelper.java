/*
 * Packs a widget into a uzip archive on external storage. makeUzip first saves the widget
 * description as tempold.uccw in the output folder. It then zips the widget's resource paths into
 * uccwOutput/temp.uzip.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.os.Environment;

import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.zip.UccwZipHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;

public class BuzzLauncherHelper {
	private OldWidget widget;
	private WidgetIoHelper ioHelper;
	private OldWidgetInfo widgetInfo;
	
	public BuzzLauncherHelper(OldWidget widget, Context context) {
		this.widget = widget;
		ioHelper = 
				new WidgetIoHelper(context);
		widgetInfo = this.widget.getWidgetInfo();
	}
	
	public void makeUzip(){
		ioHelper.saveFileInUccwOutputFolder("tempold.uccw", widgetInfo);
		try {
			
			ArrayList<String> fileList = widgetInfo.getResourceAddresses();
			HashSet<String> hashSet = new HashSet<String>();
			
			hashSet.addAll(fileList);
			fileList.clear();
			fileList.addAll(hashSet);
			
			// These folder paths are taken out before zipping. Duplicates are already gone, so
			// each remove call clears every copy of its path.
			fileList.remove(AppConstants.APP_FOLDER_PATH);
			fileList.remove(AppConstants.FONTS_FOLDER_PATH);
			fileList.remove(AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH.toLowerCase());
			fileList.remove(AppConstants.APP_FOLDER_PATH + "temp" + File.separator);
			String [] fileArray = fileList.toArray(new String[0]);
			
			String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator 
					+ "uccwOutput" + File.separator + "temp.uzip";
			new UccwZipHelper(fileArray, "temp", outputPath, false).zip();
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
		
	}	

}

/*
 * Unpacks a ".uzip" skin archive, loads the skin description found inside it and caches that
 * description for one app widget id. setUzipToHomescreenWidgetInNewThread shows a toast and stops
 * for any other extension. If a skin with the archive's file name already exists on the sdcard, it
 * asks before overwriting. Otherwise it passes this object to UnzipSkinTask.
 * setUzipToHomescreenWidget does the unzip, load, optional relocation and caching on the calling
 * thread. The static accessors let OverwriteSkinClickListener and UnzipSkinTask reach the private
 * context, listener and start method.
 */
package in.obbelio.customwidget.android_activity;

import android.content.Context;
import android.widget.Toast;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.FileIoHelper;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.widget_editor_helpers.TaskListener;
import in.obbelio.customwidget.zip.MyUnzipClass;
import in.obbelio.uccwlibrary.utility.StringUtil;
import in.obbelio.utility.MyFileUtils;

import java.io.File;

import unnamed.OverwriteSkinClickListener;
import unnamed.UnzipSkinTask;

public class UzipToAppWidgetSetter{

	private Context context;
	private TaskListener taskListener;
	
	private String skinName;
	private int widgetId;
	private String filePath;
	private WidgetIoHelper widgetIoHelper;
	/**
	 * Defaults to the app folder. It is joined to skinName with no separator added, so any value
	 * set later must end with one.
	 */
	private String unzipLocation;
	/**
	 * False unless set. When true, the resource addresses of non-external skins are rebased onto
	 * the unzip folder.
	 */
	private boolean updateResourceAddressesForUnzipLocation;

	public static Context getContext(UzipToAppWidgetSetter setter) {
		return setter.context;
	}

	public static TaskListener getTaskListener(UzipToAppWidgetSetter setter) {
		return setter.taskListener;
	}
	
	public UzipToAppWidgetSetter(Context context, TaskListener taskListener, int widgetId, String filePath){
		this.context = context;
		this.taskListener = taskListener;
		this.widgetId = widgetId;
		this.filePath = filePath;
		widgetIoHelper = new WidgetIoHelper(this.context);
		unzipLocation = AppConstants.APP_FOLDER_PATH;
		// The skin file name is whatever StringUtil.getNameFrom returns for the archive path, with
		// ".uccw" appended.
		setSkinName(StringUtil.getNameFrom(this.filePath) + ".uccw");
	}

	public void setUzipToHomescreenWidgetInNewThread() {

		// endsWith is case sensitive, so an archive ending in ".UZIP" is refused as well.
		if(!filePath.endsWith(".uzip")){
			Toast.makeText(context, context.getString(2131231088), Toast.LENGTH_LONG).show();
			return;
		}
		
		String filename = MyFileUtils.getFileNameFromFilePath(filePath);
		
		// The lookup uses the archive's file name, not skinName.
		if(FileIoHelper.doesSkinExistInSdcard(filename)){

			String title = context.getString(2131230746);
			String message = "\"" + filename + "\" " + context.getString(2131230860);
			String posBtn = context.getString(2131230857);
			String negBtn = context.getString(2131230858);
			
			// Ask before overwriting an existing skin of the same name
			MyAlertDialog.makeAlertDialog(context, title, message,
					posBtn, new OverwriteSkinClickListener(this), negBtn, MyAlertDialog.noActionListener()).show();
		}
		else{
			startUnzipTask();
		}
	
	}

	public static void triggerUnzipTask(UzipToAppWidgetSetter object) {
		object.startUnzipTask();
	}

	private void startUnzipTask() {
		
		new UnzipSkinTask(this, (byte) 0).execute();
	}

	public OldWidgetInfo setUzipToHomescreenWidget(){
		String log = "UzipToAppWidgetSetter.setUzipToHomescreenWidget() Filepath : " + filePath;
		log = "UzipToAppWidgetSetter.setUzipToHomescreenWidget() UnzipLocation : "  + unzipLocation;
		
		new MyUnzipClass(filePath, unzipLocation).unzip();
		
		// Reads the skin from unzipLocation + skinName, so the unzip must have produced a file at
		// exactly that path.
		OldWidgetInfo oldWidgetInfo = widgetIoHelper.getWidgetInfoFromSdcard(unzipLocation + skinName);

		if(isUpdateResourceAddressesForUnzipLocation() && !oldWidgetInfo.isExternalSkin()) {
			oldWidgetInfo.updateResourceAddressesForNewLocation(unzipLocation + StringUtil.getNameFrom(skinName) + File.separator);
		}

		// Set before caching so that the cached copy carries the flag.
		oldWidgetInfo.setInitializeHotspot(true);
		// The cache entry is keyed by the widget id given to the constructor.
		widgetIoHelper.saveWidgetInfoInCacheForAppwidgetId(oldWidgetInfo, widgetId);

		return oldWidgetInfo;
	}
	

	public void setUnzipLocation(String location){
		unzipLocation = location;
		String log = "UzipToAppWidgetSetter.setUnzipLocation() : " + unzipLocation;
	}

	public void setSkinName(String skinName) {
		this.skinName = skinName;
		String log = "UzipToAppWidgetSetter.setSkinName() : " + this.skinName;
	}

	public boolean isUpdateResourceAddressesForUnzipLocation() {
		return updateResourceAddressesForUnzipLocation;
	}

	public void setUpdateResourceAddressesForUnzipLocation(boolean updateResourceAddressesForUnzipLocation) {
		this.updateResourceAddressesForUnzipLocation = updateResourceAddressesForUnzipLocation;
	}


}

package in.obbelio.customwidget.widget_editor_helpers;

import android.content.Context;
import android.os.AsyncTask;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.file_io.FileIO;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.zip.UccwZipHelperNew;
import in.obbelio.utility.UccwFileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Background task that builds the widget archive; the listener's start and finish callbacks run on
 * the UI thread around the work.
 */
public class UzipCreater extends AsyncTask<Void, Void, Void> {

	private Context context;
	private OldWidget widget;
	private String widgetName;
	private boolean skinMode;
	private boolean zipUccwOnly;
	private TaskListener taskListener;
	private WidgetIoHelper ioHelper;
	private OldWidgetInfo widgetInfo;

	public UzipCreater(Context context, OldWidget widget, String widgetName,
			boolean skinMode, boolean zipUccwOnly, TaskListener taskListener) {

		this.context = context;
		this.widget = widget;
		this.widgetName = widgetName;
		this.skinMode = skinMode;
		this.zipUccwOnly = zipUccwOnly;

		this.taskListener = taskListener;

		ioHelper = new WidgetIoHelper(this.context);
		widgetInfo = this.widget.getWidgetInfo();
	}

	@Override
	protected void onPreExecute() {
		taskListener.onTaskStart();
	}

	@Override
	protected Void doInBackground(Void... params) {
		performCreateUzip();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		taskListener.onTaskFinish();
	}

	/**
	 * Order matters. The unchanged widget info is saved first so it can be reloaded after its
	 * resource addresses are rewritten for the archive.
	 */
	public void performCreateUzip() {

		// save widgetinfo to sdcard and generate thumbnail
		ioHelper.saveFileInSdcard(getTempWidgetInfoPath(), widgetInfo);

		if (getThumbnailPath() != null) {
			new ThumbnailGenerator(widget.getBitmap(), getThumbnailPath())
					.generateThumbnail();
		}

		//change resources
		String[] resourceList = widget.getWidgetInfo().getResourceList();

		// resource root folder for zip
		String folder;
		// Skin or uccw-only archives use a relative root, so "abc" gives "abc/". Otherwise the
		// root is APP_FOLDER_PATH plus "abc/".
		if (skinMode || zipUccwOnly) {
			// if zipping for skin mode we need to zip skin name. Since widget
			// will reside in different folder at other end, zipping stored
			// resource folder will only need file name
			// also it is needed for applying skin mode resources. otherwise for
			// ucccw file only, we need only ucccw file
			folder = widgetName + File.separator;
		} else {
			// if skin mode is off resources will reside in folder name same as
			// uccw
			folder = AppConstants.APP_FOLDER_PATH + widgetName
					+ File.separator;
		}
		// resourceList was read above, before this rewrite, and the zip reads files from those
		// paths.
		widgetInfo.updateResourceAddressesForNewLocation(folder);

		// removing gmail account details, as it will be required only for
		// spreadsheet items. These items are not supported for skin translator,
		// so no need to zip this info
		widgetInfo.removeGmailAccountInfo();

		if (skinMode) {
			widgetInfo.getSkinEntry().setSkinType(1);
		}
		widgetInfo.setNewWidget(false);

		// this uzip will contail updated path of resources
		// this uzip will not be used by bitmap widget
		ioHelper.saveFileInSdcard(getTempUccwPath(), widgetInfo);

		// creating uzip
		UccwZipHelperNew uzhn = new UccwZipHelperNew(getTempUccwPath(),
				getThumbnailPath(), resourceList, widgetName,
				getOutputFilePath(), skinMode);
		// This setter replaces the flag given to the constructor: uccw-only zipping is on only when
		// skinMode and zipUccwOnly are both set. A non-skin uccw-only run still adds the thumbnail
		// and resources.
		uzhn.setZipUccwFileOnly(skinMode && zipUccwOnly);
		uzhn.zip();

		// for bitmap widgets. we need uzip created by original resources file
		OldWidgetInfo widgetInfoFromSdcard = ioHelper.getWidgetInfoFromSdcard(getTempWidgetInfoPath());
		// Puts back the copy saved before the rewrite, so the in-memory widget keeps its original
		// resource addresses.
		widget.setWidgetInfo(widgetInfoFromSdcard);

		// delete
		FileIO dp = new FileIO();
		// Only temp files are removed; the output archive stays.
		dp.removeFileIfExists(getTempUccwPath());
		dp.removeFileIfExists(getTempWidgetInfoPath());
		dp.removeFileIfExists(getThumbnailPath());
		// Failures while reading the archive back are printed, never thrown.
		logCreatedZipFile();
		// end delete
	}

	/**
	 * A full skin archive gets ".zip"; every other case gets ".uzip". For "abc" that is abc.zip or
	 * abc.uzip.
	 */
	private String getOutputFilePath() {
		String outputPath;
		if (skinMode && !zipUccwOnly) {
			//zip of uccw and res folder only for uccw skins
			outputPath = new File(UccwFileUtils.getOutputFolder(), widgetName
					+ ".zip").toString();
		} else {
			//uccw file only zip for uzip skin
			outputPath = new File(UccwFileUtils.getOutputFolder(), widgetName
					+ ".uzip").toString();
		}

		return outputPath;
	}

	/**
	 * Fixed name shared by every run, and deleted at the end of each one.
	 */
	private static String getTempWidgetInfoPath() {
		return new File(UccwFileUtils.getTempFolder(),
				"temp_widget_info.uccw").toString();
	}

	private String getTempUccwPath() {
		return new File(UccwFileUtils.getTempFolder(), widgetName
				+ ".uccw").toString();
	}

	private String getThumbnailPath() {
		return new File(UccwFileUtils.getTempFolder(), widgetName
				+ "_thumb.png").toString();
	}

	private void logCreatedZipFile() {
		try {
			FileInputStream fis = new FileInputStream(new File(
					getOutputFilePath()));
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry ze;
			try {
				while ((ze = zis.getNextEntry()) != null) {
					String log = "UzipCreater.logCreatedZipFile() : "
							+ ze.getName();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

	}
}

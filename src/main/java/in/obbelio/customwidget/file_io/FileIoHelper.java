/*
 * Builds paths for skin, .uzip and image files on external storage and reports whether they exist.
 * Each existence check first rejects empty names through StringUtil, then requires mounted storage
 * and a regular file at the path. Skin paths start from the working-folder constant, while .uzip
 * and image paths are built from the external storage directory plus the folder "uccwOutput".
 */
package in.obbelio.customwidget.file_io;

import android.os.Environment;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.io.File;

public class FileIoHelper 
{
	
	/**
	 * For "clock", the result is the working-folder path with clock.uccw appended directly.
	 */
	public static String getSkinPathInSdcardFor(String skinName)
	{
		return AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD + 
				skinName + ".uccw";
	}
	
	public static File getSkinFileInUccwWorkingFolderWith(String skinName)
	{
		return new File(getSkinPathInSdcardFor(skinName));
	}
	
	public static boolean isSdcardMounted()
	{
		String state = Environment.getExternalStorageState();
		// Read-only media also counts as mounted, since the existence checks only read.
		return state.contentEquals(Environment.MEDIA_MOUNTED) ||
				state.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY);
	}
	
	public static boolean doesSkinExistInSdcard(String skinName)
	{
		if (StringUtil.isStringEmpty(skinName))
			return false;
		else
			return doesFileExistInSdcard(getSkinFileInUccwWorkingFolderWith
					(skinName));
	}
	
	public static boolean doesUzipExist(String zipName)
	{
		if (StringUtil.isStringEmpty(zipName))
			return false;
		else
			return doesFileExistInSdcard(getUzipFileInUccwOutputFolderWith
					(zipName));
	}
	
	public static File getUzipFileInUccwOutputFolderWith(String zipName) 
	{
		return new File(Environment.getExternalStorageDirectory(), 
				"uccwOutput" + File.separator 
				+ zipName +
				".uzip");
	}
	
	/**
	 * Either extension is enough: the .png is checked first, and the .jpg only when no .png is
	 * found.
	 */
	public static boolean doesImageExist(String imageName)
	{
		if (StringUtil.isStringEmpty(imageName))
			return false;
		else
			return (doesFileExistInSdcard(getPngImageInUccwOutputFolderWith
					(imageName)) ||
					doesFileExistInSdcard(getJpgImageFileInUccwOutputFolder
							(imageName)));
	}
	
	public static File getJpgImageFileInUccwOutputFolder(String imageName) 
	{
		return new File(Environment.getExternalStorageDirectory(), 
				"uccwOutput" + File.separator 
				+ imageName +
				".jpg");
	}
	
	public static File getPngImageInUccwOutputFolderWith(String imageName)
	{
		return new File(Environment.getExternalStorageDirectory(), 
				"uccwOutput" + File.separator 
				+ imageName +
				".png");
	}
	
	public static boolean doesFileExistInSdcard(File file)
	{
		// isFile is false both for a missing path and for a directory, so a folder with the file's
		// name does not count.
		return isSdcardMounted() && file.isFile();
	}
}

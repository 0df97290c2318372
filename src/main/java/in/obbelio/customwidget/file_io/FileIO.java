/*
 * Creates the app's folders and a .nomedia file on external storage when constructed, and offers
 * stream and delete helpers for files there. Folders are made with mkdirs, which creates missing
 * parents and does nothing for a folder that already exists, and its results are ignored. Names
 * are appended directly to AppConstants folder paths with no separator added. Deleting a skin
 * removes both a directory named after the skin and the skin's .uccw file.
 */
package in.obbelio.customwidget.file_io;

import android.content.res.AssetManager;

import in.obbelio.customwidget.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIO {

	public FileIO() {
		super();

		// The working folder is made before the .nomedia file inside it. If that folder is
		// missing, createNewFile throws IOException, which is swallowed.
		makeFolderInSdcardUsedForSavingSkins();
		makeNoMediaFileToHideImagesInUccwAppFolderFromGalleryApps();
		makeFolderToKeepCustomWeatherImages();
		makeFolderToKeepImageFonts();
		makeFolderToSaveOutputLikeUzip();
		makeTempSkinFolder();
		File tempFolder = new File(AppConstants.OUTPUT_FOLDER_PATH + "temp_folder");
		tempFolder.mkdirs();
	}

	public void makeTempSkinFolder()
	{
		File folder =  new File(AppConstants.APP_FOLDER_PATH + "uccw_temp_skin");
		folder.mkdirs();
	}

	public void makeFolderToSaveOutputLikeUzip() {
		File folder =  new File(AppConstants.OUTPUT_FOLDER_PATH);
		folder.mkdirs();
	}

	public void makeFolderToKeepImageFonts() {
		File folder =  new File(AppConstants.IMAGE_FONTS_PATH);
		folder.mkdirs();
	}

	public void makeFolderToKeepCustomWeatherImages() {
		File weatherFolder = new File(
				AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH);
		weatherFolder.mkdirs();// Make folder only
	}

	public void makeNoMediaFileToHideImagesInUccwAppFolderFromGalleryApps() {
		File noMediaFile = new File(
				AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD + ".nomedia");

		// createNewFile leaves an existing file alone and returns false, and an IOException simply
		// leaves no file.
		try 
		{
			noMediaFile.createNewFile();
		} catch (IOException e) 
		{
		}
	}

	public void makeFolderInSdcardUsedForSavingSkins()
	{
		File workingFolder = new File(AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD);
		workingFolder.mkdirs();
	}

	/**
	 * The caller owns the returned stream and must close it, and a missing asset raises
	 * IOException.
	 */
	public InputStream getInputStreamFromAssetsFor(
			final String assetName, AssetManager assetManager) throws IOException {
		return assetManager.open(assetName);
	}
	
	/**
	 * The name is used as given, with no .uccw appended, unlike FileIoHelper's skin paths.
	 */
	public InputStream getInputStreamFromUccwWorkingFolderInSdcardFor
	(String skinName) throws FileNotFoundException
	{
		return new FileInputStream(AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD 
				+ skinName);
	}
	
	public InputStream getInputStreamFor
	(String absoluteFileName) throws FileNotFoundException
	{
		return new FileInputStream(absoluteFileName);
	}
	
	/**
	 * FileOutputStream creates the file or truncates an existing one, and a missing parent folder
	 * raises FileNotFoundException.
	 */
	public OutputStream getOutputStreamFor (final String absolutePathToFile) throws FileNotFoundException
	{
		return new FileOutputStream(absolutePathToFile);
	}

	public OutputStream getOutputStreamFromUccwWorkingFolderInSdcardFor(
			final String fileName) throws FileNotFoundException 
	{
		return new FileOutputStream(AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD +
				fileName);
	}
	
	public OutputStream getOutputStreamFromUccwOutputFolderFor(
			final String fileName) throws FileNotFoundException
	{
		return new FileOutputStream(AppConstants.OUTPUT_FOLDER_PATH +
				fileName);
	}

	/**
	 * This guard matters: with an empty name, deleteSkinDirectory would target the working folder
	 * itself and delete everything in it. For the name "clock", the folder clock is deleted first,
	 * then the file clock.uccw.
	 */
	public void deleteSkinInUccwWorkingFolderInSdcard(String skinName) 
	{
		if (skinName == null || skinName.equals(""))
			return;

		deleteSkinDirectory(skinName);
		deleteSkinFile(skinName);
	}

	public void deleteSkinFile(String skinName)
	{
		File skinFileToDelete = FileIoHelper.getSkinFileInUccwWorkingFolderWith(skinName);
		skinFileToDelete.delete();
	}

	public void deleteSkinDirectory(String skinName)
	{
		String skinDirectoryPath = AppConstants.UCCW_WORKING_FOLDER_PATH_IN_SDCARD 
				+ skinName;
		File skinDirectory = new File(skinDirectoryPath);

		if (skinDirectory.exists())
			deleteRecursively(skinDirectory);
	}

	/**
	 * Deletion is depth-first, because File.delete cannot remove a non-empty directory. list()
	 * returns null for a path that is not a readable directory, and then only the final delete is
	 * tried.
	 */
	private void deleteRecursively(File directoryToDelete)
	{
		String[] children = directoryToDelete.list();
		if (children != null)
		{
			for (String filename : children)
			{
				File file = new File(directoryToDelete.toString() + File.separator + filename);
				if (file.isDirectory())
					deleteRecursively(file);

				else
					file.delete();
			}
		}
		directoryToDelete.delete();
	}


	/**
	 * A null path or a missing file is skipped. A directory path is removed only if it is empty,
	 * because File.delete fails on one that is not.
	 */
	public void removeFileIfExists(String filePath) 
	{		
		if (filePath != null)
		{
			File file = new File(filePath);

			if (file.exists())
				file.delete();
		}
	}

}

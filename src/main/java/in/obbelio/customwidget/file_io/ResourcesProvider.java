/*
 * Gathers names for pickers: fonts, image-font folders, weather-image folders and skins. The three
 * name lists are read from folders through filter objects built with this provider and sorted with
 * IgnoreCaseComparator. A default entry is then inserted at index 0, so it stays first after
 * sorting. The skin list combines .uccw files in the storage folder with skins from
 * MarketSkinsManager and is sorted with SKIN_NAME_COMPARATOR.
 */
package in.obbelio.customwidget.file_io;

import android.content.Context;
import android.os.Environment;

import in.obbelio.customwidget.object.SkinEntry;
import in.obbelio.utility.IgnoreCaseComparator;
import in.obbelio.utility.MarketSkinsManager;
import in.obbelio.utility.UccwFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.SkinNameComparator;
import unnamed.FontFileFilter;
import unnamed.ExtensionFileFilter;
import unnamed.DirectoryFilter;

public class ResourcesProvider {

	public static final int FONTS = 0;
	
	public static final int SKINS = 1;
	
	public static final int WEATHER_FOLDERS = 2;
	
	/**
	 * This is an instance field, so each provider builds its own comparator around itself.
	 */
	public final Comparator<SkinEntry> SKIN_NAME_COMPARATOR = new SkinNameComparator(this);

	/**
	 * There is no mount check here. "Default font" is added after sorting, so an empty or missing
	 * folder still yields ["Default font"].
	 */
	public ArrayList<String> getListOfFonts() {
		ArrayList<String> listOfRagularFonts = new ArrayList<String>();
		File fontsDir = UccwFileUtils.getFontsFolder();
		if (fontsDir.exists()) {
			String[] fonts = fontsDir.list(new FontFileFilter(this));
			if (fonts != null)
				for (String file : fonts) {
					listOfRagularFonts.add(file);
				}
		}
		Collections.sort(listOfRagularFonts, new IgnoreCaseComparator());

		listOfRagularFonts.add(0, "Default font");
		return listOfRagularFonts;
	}

	/**
	 * Unlike the font list, storage is checked first. Unmounted storage gives an empty list with
	 * no "Default", and a missing folder on mounted storage gives just ["Default"].
	 */
	public ArrayList<String> getListOfImageFonts() 
	{
		ArrayList<String> listOfImageFonts = new ArrayList<String>();
		if (FileIoHelper.isSdcardMounted())
		{
			File imageFontDirectory = new File(Environment
					.getExternalStorageDirectory(), "/UltimateCustomClockWidget/image_fonts/");
			if (imageFontDirectory.exists())
			{
				String[] fonts = listDirectoryNames(imageFontDirectory);
				if (fonts != null)
					for (String file : fonts) {
						listOfImageFonts.add(file);
					}
			}
			Collections.sort(listOfImageFonts, new IgnoreCaseComparator());
			listOfImageFonts.add(0, "Default");
		}
		return listOfImageFonts;
	}

	/**
	 * Follows the same rules as getListOfImageFonts: empty when storage is unmounted, otherwise
	 * "Default" followed by the sorted folder names.
	 */
	public ArrayList<String> getListOfWeatherImageFolders() 
	{
		ArrayList<String> listOfWeatherImageFolders = new ArrayList<String>();
		if (FileIoHelper.isSdcardMounted())
		{
			File weatherFolder = new File(Environment
					.getExternalStorageDirectory(), "/UltimateCustomClockWidget/weather/");
			if (weatherFolder.exists()) 
			{
				String[] weatherImageFolders = listDirectoryNames(weatherFolder);
				if (weatherImageFolders != null)
					for (String file : weatherImageFolders) 
					{
						listOfWeatherImageFolders.add(file);
					}
			}
			Collections.sort(listOfWeatherImageFolders, new IgnoreCaseComparator());
			listOfWeatherImageFolders.add(0, "Default");
		}
		return listOfWeatherImageFolders;
	}
	
	/**
	 * Storage-folder .uccw files are listed only when storage is mounted, each as a SkinEntry with
	 * 0, the file name and an empty string. Market-installable skins are added whether or not
	 * storage is mounted, and then the combined list is sorted.
	 */
	public ArrayList<SkinEntry> getListOfSkins(boolean isCategoryListCloned, Context mContext)
	{
		ArrayList<SkinEntry> listOfSkins = new ArrayList<SkinEntry>();
		if (FileIoHelper.isSdcardMounted())
		{
			File legacySkinsFolder = new File(Environment.getExternalStorageDirectory(), "/UltimateCustomClockWidget/");
			if (legacySkinsFolder.exists())
			{
				String[] zips = legacySkinsFolder
						.list(new ExtensionFileFilter(this, ".uccw"));
				if (zips != null)
					for (String file : zips) 
					{
						listOfSkins.add(new SkinEntry(0, file, ""));
					}
			}
		}	
		MarketSkinsManager.addMarketInstallableSkins(listOfSkins, mContext);
		

		Collections.sort(listOfSkins, SKIN_NAME_COMPARATOR);
		
		return listOfSkins;
	}

	/**
	 * File.list returns null for a path that is not a readable directory, which is why the callers
	 * check for null.
	 */
	private String[] listDirectoryNames(File file)
	{
		return file.list(new DirectoryFilter(this));
	}
}

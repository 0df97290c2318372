/*
 * Builds the file locations for skins, thumbnails, fonts, temp data and per-widget launcher
 * copies, and opens or copies skin data. Local skins sit in a folder on external storage, next to
 * a per-skin folder named after the skin without its extension, which holds its thumbnail. Skins
 * inside APKs are read through a content provider for version 3, otherwise from the package's
 * assets. A copy in the app's files dir is preferred when one exists.
 */
package in.obbelio.customwidget.uccw;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;

import in.obbelio.customwidget.util.MyAppWidgetManager;
import in.obbelio.customwidget.util.resource_getter.Apk3SkinHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class UccwFileUtils {

	/**
	 * Compares ignoring case after removing one trailing separator from the second argument only.
	 * "/sdcard/Skins/" against "/sdcard/skins" is true, but a trailing separator on skinDir makes
	 * the result false. A null on either side gives false.
	 */
	public static boolean equalsSkinDirPath(String skinDir, String string) {
		if (skinDir == null || string == null)
			return false;
		string = StringUtils.removeEnd(string, File.separator).toLowerCase();

		skinDir = skinDir.toLowerCase();

		new StringBuilder().append("in.obbelio.customwidget.uccw.UccwFileUtils.equalsSkinDirPath normalised string: ")
		.append(string).append(", skin dir: ").append(skinDir);

		return skinDir.equals(string);
	}

	/**
	 * Returns a File pointing to the local skins folder on the sdcard
	 */
	private static File getLocalSkinsRootDirectory() {
		// Same path as getLocalUccwSkinsDirectory.
		final File fileLocalSkinsDirPathBase = new File(Environment.getExternalStorageDirectory(), UccwConstants.FileConstants.LOCAL_SKINS_DIRECTORY); 
		return fileLocalSkinsDirPathBase; 
	}

	public static boolean isAutoSavedVersionPresent(UccwSkinInfo uccwSkinInfo){
		final File fileAutoSaveUccwSkinPath = new File(uccwSkinInfo.getSkinFolder(), "auto_save_uccw.uccw");
		final File fileUccwSkinPathLocal= new File(getLocalUccwSkinPath(uccwSkinInfo.getSkinName()));
		new StringBuilder().append("in.obbelio.customwidget.uccw.UccwFileUtils.isAutoSavedVersionPresent auto saved: ").append(fileAutoSaveUccwSkinPath).append(", file: ").append(fileUccwSkinPathLocal);
		// lastModified is 0 for a missing file. So an auto-save counts as newer when the skin file
		// is missing, and a missing auto-save never does.
		return fileAutoSaveUccwSkinPath.lastModified() > fileUccwSkinPathLocal.lastModified();
	}

	/**
	 * Copies the old-format backup from the skin's folder over the local skin file and returns the
	 * copy helper's result.
	 */
	public static boolean restoreLocalSkin(UccwSkinInfo uccwSkinInfo) {
		final File fileOldFormatUccwFile = getOldFormatFileFor(uccwSkinInfo);
		final File fileSkinFile = new File(getLocalUccwSkinPath(uccwSkinInfo.getSkinName()));
		return in.obbelio.customwidget.util.FileUtils.copyFileUsingFileChannels(fileOldFormatUccwFile, fileSkinFile);
	}

	/**
	 * Copies the packaged skin into the app's files dir at getApkSkinLocalFile. Returns false when
	 * no stream can be opened or the copy throws IOException.
	 */
	public static Boolean restoreApkSkin(Context context, UccwSkinInfo uccwSkinInfo) {
		boolean success = false;
		File apkSkinLocalFile = getApkSkinLocalFile(context, uccwSkinInfo.getPackageNameOfApkSkin(), uccwSkinInfo.getSkinName()); 
		try {
			InputStream is = getInputStreamForApkSkin(context, uccwSkinInfo);
			if (is == null)
				return false;
			FileUtils.copyInputStreamToFile(is, apkSkinLocalFile );
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	public static void createThumbnail(Bitmap bitmap, String skinName) {
		OutputStream os = null;

		try {
			os = new FileOutputStream(getLocalUccwSkinThumbnailPath(skinName));

			if (bitmap != null) {
				// Scales to roughly 150x150 pixels of area while keeping the aspect ratio. A
				// 400x200 bitmap has aspect 2, so height is sqrt(22500/2), about 106, and width is
				// 212.
				int targetArea = 150 * 150;
				float aspect = bitmap.getWidth() / (float) bitmap.getHeight();
				double targetHeight = Math.sqrt(targetArea / aspect);

				int height = (int) targetHeight;
				int width = (int) (aspect * height);

				bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.close();
			}

		} catch (NoClassDefFoundError e) {
		} catch (IOException e) {
		}

	}

    /**
     * Takes a skin name with or without ".uccw", which is stripped once. "clock.uccw" maps to
     * <skins dir>/clock/clock_thumb.png, inside the folder getUccwSkinResourcesDir gives.
     */
    public static String getLocalUccwSkinThumbnailPath(String skinPathLocal) {
        skinPathLocal = StringUtils.removeEnd(skinPathLocal, ".uccw");
        File skinFolder = new File(getLocalUccwSkinsDirectory(), skinPathLocal);
        return new File(skinFolder, getThumbnailNameWithExtension(skinPathLocal)).toString();
    }

    public static String getThumbnailNameWithExtension(String skinName) {
        return skinName + "_thumb.png";
    }

    /**
     * Gives a relative path; "clock.uccw" becomes "clock/clock_thumb.png".
     */
    public static String getApkUccwSkinThumbnailPath(String skinNameWithExtension) {
        skinNameWithExtension = StringUtils.removeEnd(skinNameWithExtension, ".uccw");
        return new File(skinNameWithExtension,getThumbnailNameWithExtension(skinNameWithExtension)).toString();
    }

    /**
     * Same as above for names ending in ".uccw.jet"; a name without that suffix is used whole.
     */
    public static String getApk3UccwSkinThumbnailPath(String skinNameWithExtension) {
        skinNameWithExtension = StringUtils.removeEnd(skinNameWithExtension, ".uccw.jet");
        return new File(skinNameWithExtension, getThumbnailNameWithExtension(skinNameWithExtension)).toString();
    }

    /**
     * Resolves getSkinFile against the local skins root, whereas getSkinFileForGeneralSkin uses
     * the same value as a path on its own.
     */
    public static File getLocalUccwSkinFile(UccwSkinInfo skinInfo) {
        return new File(getLocalSkinsRootDirectory(), skinInfo.getSkinFile());
    }

    /**
     * Appends ".uccw" unconditionally, so callers pass the bare name.
     */
    public static File getLocalUccwSkinFile(String skinName) {
        return new File(getLocalSkinsRootDirectory(), skinName + ".uccw");
    }


    public static String getLocalUccwSkinPath(String skinName) {
        return getLocalUccwSkinFile(skinName).toString();
    }

	public static File getLocalUccwSkinsDirectory() {
		return new File(Environment.getExternalStorageDirectory(), UccwConstants.FileConstants.LOCAL_SKINS_DIRECTORY);
	}

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static File getFontsDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "fonts");
    }

    public static File getImageFontsDirectory() {
        return new File(getLocalUccwSkinsDirectory(), "image_fonts");
    }

    public static File getLocalFontFile(String fontPath) {
        return new File(getFontsDirectory(), fontPath);
    }

    public static File getSkinFileForGeneralSkin(UccwSkinInfo mInfo) {
        return new File(mInfo.getSkinFile());
    }

    /**
     * Strips any extension, so "clock.uccw" gives <skins dir>/clock.
     */
    public static File getUccwSkinResourcesDir(String skinName) {
        return new File(getLocalUccwSkinsDirectory(), FilenameUtils.removeExtension(skinName));
    }

    public static File getOldFormatFileFor(UccwSkinInfo uccwSkinInfo) {
        return new File(uccwSkinInfo.getSkinFolder(), "old_format.uccw");
    }

    public static File getAutoSaveFileForLocalSkin(UccwSkinInfo uccwSkinInfo) {
        return new File(uccwSkinInfo.getSkinFolder(), "auto_save_uccw.uccw");
    }


    public static File getSaveAsImagePath(UccwSkinInfo uccwSkinInfo) {
        return new File(Environment.getExternalStorageDirectory(), uccwSkinInfo.getSkinName() + ".png");
    }

    /**
     * One folder per widget, named "id_<widgetId>"; cleanBuzzLauncherCache parses these names
     * back.
     */
    public static File getBuzzLauncherSkinFolderLocationFor(Context context, int widgetId) {
        return new File(getBuzzLauncherSkinsDir(context), "id_" + widgetId);
    }

    /**
     * Deletes per-widget folders whose id is not among the widget ids on the home screen. Names
     * not of the form "id_<number>" raise NumberFormatException and are kept, and a folder whose
     * delete fails stays too.
     */
    public static void cleanBuzzLauncherCache(Context context) {
        int [] ids = new MyAppWidgetManager(context).getAppWidgetIdsOnHomescreen();
        for (String str : in.obbelio.customwidget.util.FileUtils.getListOfFilesFrom(getBuzzLauncherSkinsDir(context), null, 2)) {
            try {
                if (!ArrayUtils.contains(ids, Integer.valueOf(StringUtils.removeStart(str, "id_")).intValue())) {
                    File fileToDelete = new File(getBuzzLauncherSkinsDir(context), str);
                    new StringBuilder().append("in.obbelio.customwidget.uccw.UccwFileUtils.cleanBuzzLauncherCache: deleting: ").append(fileToDelete);
                    org.apache.commons.io.FileUtils.deleteDirectory(fileToDelete);
                }
            } catch (NumberFormatException e) {
            } catch (IOException e) {
            }
        }
    }

    public static File getBuzzLauncherSkinsDir(Context context) {
        return new File(context.getExternalFilesDir(null), "buzz_launcher_dir");
    }

    public static File getTempFolder(Context context) {
        return new File(context.getExternalFilesDir(null), "temp");
    }

    public static File getTempUzipFile(Context context, String fileName) {
        return new File(getTempFolder(context), fileName);
    }

    public static File getTempUzipContentsDir(Context context) {
        return new File(context.getExternalFilesDir(null), "temp_uzip_contents_dir");
    }

    /**
     * Reads the package's "in.obbelio.uccwtheme" meta-data value as an integer. It returns -1 when
     * the package is missing or has no meta-data. An absent key becomes the string "null" and also
     * ends as -1 through NumberFormatException, as does a non-numeric value.
     */
    public static int getThemeVersion(Context context, String packageName) {
        int version = -1;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null)
                version = Integer.valueOf(String.valueOf(ai.metaData.get("in.obbelio.uccwtheme")));
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        catch (NumberFormatException numberFormatException) {}
        return version;
    }

    /**
     * Returns the skin package's assets through a package context, or null when the package is not
     * installed.
     */
    public static AssetManager getAssetManagerForPackage(Context context,
                                                         UccwSkinInfo uccwSkinInfo) {
        AssetManager assetManager = null;
        try {
            assetManager = context
                    .createPackageContext(
                            uccwSkinInfo.getPackageNameOfApkSkin(), 0)
                    .getAssets();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return assetManager;
    }


	/**
	 * Prefers the copy that restoreApkSkin wrote to the files dir. It falls back to the installed
	 * package when that file is missing or fails to open.
	 */
	public static InputStream getInputStreamForApkSkinFirstCheckingLocalFile(Context context, UccwSkinInfo uccwSkinInfo) {
        File apkSkinLocalFile = getApkSkinLocalFile(context, uccwSkinInfo.getPackageNameOfApkSkin(), uccwSkinInfo.getSkinName());
        if (apkSkinLocalFile.exists()) {
            try {
                return FileUtils.openInputStream(apkSkinLocalFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return getInputStreamForApkSkin(context, uccwSkinInfo);
    }

    /**
     * Version-3 skins are opened through the package's content provider at the Uri from
     * Apk3SkinHelper; others are opened from its assets by getSkinFile. Null is returned when
     * there is no provider client or asset manager, and on IOException.
     */
    public static InputStream getInputStreamForApkSkin(Context context, UccwSkinInfo uccwSkinInfo) {
        InputStream is = null;
        try {
            if (uccwSkinInfo.apkSkinVersion(context) == 3) {
                Apk3SkinHelper apk3SkinHelper = new Apk3SkinHelper(context, uccwSkinInfo);
                Uri uri = apk3SkinHelper.skinFile();
                new StringBuilder().append("in.obbelio.customwidget.util.UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile: version 3, uri: ").append(uri);
                ContentResolver cr = context.getContentResolver();
                ContentProviderClient cpc = cr.acquireContentProviderClient(uri);
                if (cpc == null)
                    return null;
                try {
                    AssetFileDescriptor afd = cpc.openAssetFile(uri, "r");
                    is = afd.createInputStream();
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                } finally {
                    // The provider client is released whether or not opening the file succeeded.
                    cpc.release();
                }
            } else {
                AssetManager assetManager = getAssetManagerForPackage(context, uccwSkinInfo);
                if (assetManager != null) {
                    is = assetManager.open(uccwSkinInfo.getSkinFile());
                }
            }
        } catch (IOException e) {
        }
        return is;
    }

    public static File getApkSkinDataDirectory(Context context, String packageName) {
        return new File(context.getExternalFilesDir(null), packageName);
    }

    /**
     * The package name and skin name are joined with no separator; "com.example.skin" plus "clock"
     * gives "com.example.skinclock.uccw" in the private files dir.
     */
    public static File getApkSkinLocalFile(Context context, String apkSkinPackageName, String apkSkinName) {
        return new File(context.getFilesDir(), apkSkinPackageName + apkSkinName + ".uccw");
    }

    public static File getTypefaceTempFile(Context context, String packageName, String fontPath) {
        return new File(getApkSkinDataDirectory(context, packageName), fontPath);
    }

    public static File getUccwOutputDir() {
        return new File(Environment.getExternalStorageDirectory(), UccwConstants.FileConstants.OUTPUT_DIR);
    }

    public static File getWeatherImagesDirectory() {
        return new File(getLocalUccwSkinsDirectory(), "weather");
    }

    /**
     * Keeps only the last path component and places it in newDir, so "/a/b/c.png" with "/x" gives
     * "/x/c.png". FilenameUtils.getName returns null only for a null path, which yields null here.
     */
    public static String changeDirOf(String path,String newDir) {
		String name = FilenameUtils.getName(path);
		if(name != null)
			return new File(newDir, name).toString();
		else
			return null;
	}

}

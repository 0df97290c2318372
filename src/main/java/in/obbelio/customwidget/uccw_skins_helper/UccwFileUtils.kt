/*
 * Builds File paths for the app's skins, fonts, images, temp and per-widget folders, most of them
 * under the app's external files directory. Several getters also create their directory on every
 * call; any failure is logged or ignored, and the File is returned anyway. Skin reading goes from
 * getInputStreamForSkin to getLocalApkSkinFile, which prefers a per-widget copy in internal
 * storage and makes that copy from the generic skin file when it can. If no local file opens,
 * getApkSkinInputStream reads from the skin package itself. cleanBuzzLauncherCache deletes
 * per-widget folders whose ids are no longer bound.
 */
package `in`.obbelio.customwidget.uccw_skins_helper

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Build
import android.os.Environment
import android.os.RemoteException
import android.util.Log
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.homescreen_widgets.HomescreenWidgetsManager
import `in`.obbelio.customwidget.resource_getter.Apk3SkinUtils
import `in`.obbelio.customwidget.uccw_model.UccwConstants
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.util.MyFileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils

/**
 * helper methods for getting files, directories etc
 */
object UccwFileUtils {

    /**
     * The getter runs on every access and creates only one directory level. The File is returned
     * even if mkdir failed.
     */
    @JvmStatic
    val localSkinsTempDir: File
        get(){
            val localSkinsFolder = File(MyApplication.appContext.getExternalFilesDir(null), "localSkinsTemp")

            if (!localSkinsFolder.exists()) {
                try {
                    localSkinsFolder.mkdir()
                } catch (se: SecurityException) {
                    MyApplication.appContext.logMessage("Error creating local skins dir: " + se)
                }
            }
            return localSkinsFolder
        }

    @JvmStatic
    fun cleanBuzzLauncherCache(context: Context){
        val widgetIds = HomescreenWidgetsManager(context).appWidgetIds

        // A null listing is treated as an empty folder.
        val dirs = MyFileUtils.listFileNames(getBuzzLauncherDir(context), null, 2) ?: arrayOf()

        for (dir in dirs) {
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.UccwFileUtils.cleanBuzzLauncherCache: dir: $dir")
            try {
                val id = Integer.valueOf(StringUtils.removeStart(dir, "id_"))
                if (!ArrayUtils.contains(widgetIds, id)) {
                    val fileToDelete = File(getBuzzLauncherDir(context), dir)
                    Log.d("uccw3.0", "in.obbelio.customwidget.uccw.UccwFileUtils.cleanBuzzLauncherCache: deleting: $fileToDelete")
                    FileUtils.forceDelete(fileToDelete)
                }
            } catch (e: NumberFormatException) {
            } catch (e: IOException) {
            }

        }
    }

    @JvmStatic
    val fontsDir: File
        get(){
            // This points at the shared external storage root, not the app's own files directory,
            // and is never created here.
            return File(Environment.getExternalStorageDirectory(), "fonts")
        }

    @JvmStatic
    fun getExternalPackageDir(context: Context, pkgName: String): File {
        val dir = File(context.getExternalFilesDir(null), pkgName)
        if (!dir.exists()) {
            try {
                // mkdirs also creates any missing parent directories, unlike the single-level
                // mkdir used by the other getters.
                dir.mkdirs()
            } catch (ignored: SecurityException) {
            }

        }
        return dir
    }

    @JvmStatic
    fun getLocalApkSkinFile(context: Context, skinInfo: UccwSkinInfo):File{
        val widgetSpecificFile = getWidgetApkSkinFile(skinInfo, context)

        if(widgetSpecificFile.exists())
            return widgetSpecificFile
        else{
            val localSkinFile = getApkSkinFile(context, skinInfo)
            if(localSkinFile.exists()){
                try{
                    localSkinFile.copyTo(widgetSpecificFile)
                } catch (e: Exception){
                }
            }
        }
        return widgetSpecificFile
    }

    @JvmStatic
    fun getBuzzWidgetDir(context: Context, appWidgetId: Int): File{
        // The "id_" prefix must match the one cleanBuzzLauncherCache strips when parsing ids.
        return File(getBuzzLauncherDir(context), "id_$appWidgetId")
    }

    @JvmStatic
    fun getBuzzLauncherDir(context: Context): File {

        return File(context.getExternalFilesDir(null), "buzz_launcher_dir")
    }

    @JvmStatic
    fun getSkinFile(skinInfo: UccwSkinInfo):File{
        return File(skinInfo.skinFilePath)
    }

    @JvmStatic
    fun getApkSkinInputStream(context: Context, info: UccwSkinInfo): InputStream? {
        try {

                val apkVersion = info.apkSkinVersion(context)
                if(apkVersion == 3) {
                    val uri =  Apk3SkinUtils.buildUri("content://" + info.packageNameOfApkSkin + ".uccw_skin_assets_provider/",
                            info.skinFilePath, true);
                    Log.d("uccw3.0", "UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile: version 3, uri: $uri");
                    val client = context.contentResolver.acquireContentProviderClient(uri)
                    if (client != null) {
                        try {
                            val assetFileDescriptor = client.openAssetFile(uri, "")
                            return assetFileDescriptor!!.createInputStream()
                        } catch (rex: RemoteException) {
                            Log.d("uccw3.0", "UccwFileUtils.getInputStreamForApkSkin: remote exception")

                        } finally {
                            // ContentProviderClient.close exists only from API 24 (N), so older
                            // devices use release.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                                client.release()
                            else client.close()
                        }
                    } else {
                        // no provider in the skin apk, read its assets directly
                        val assetManager: AssetManager? = try {
                            context.createPackageContext(info.packageNameOfApkSkin, 0).assets;
                        } catch (e: PackageManager.NameNotFoundException) {
                            null;
                        }
                        if(assetManager!= null) {
                            return assetManager.open(info.skinFilePath);
                        }
                    }
                }else{
                    val assetManager: AssetManager? = try {
                        context.createPackageContext(info.packageNameOfApkSkin, 0).assets;
                    } catch (e: PackageManager.NameNotFoundException) {
                        null;
                    }
                    if(assetManager!= null) {
                        return assetManager.open(info.skinFilePath);
                    }
                }



        } catch (ioe: IOException) {

        }

        Log.d("uccw3.0", "UccwFileUtils.getInputStreamForApkSkin: failed to open both versions of apk file")
        return null
    }

    @JvmStatic
    fun getInputStreamForSkin(context: Context, skinInfo: UccwSkinInfo): InputStream?{

        // Calling this may copy the generic skin file into the widget-specific file as a side
        // effect. An IOException on opening is logged and the skin package is used instead.
        val localSkinFile = getLocalApkSkinFile(context, skinInfo)
        if(localSkinFile.exists()){
            try{
              return FileUtils.openInputStream(localSkinFile)
            }catch (ioe: IOException) {
                Log.d("uccw3.0", "UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile: local apk skin file does not exist")
            }
        }

        return getApkSkinInputStream(context, skinInfo)
    }

    @JvmStatic
    fun resolveFontFile(relativePath: String): File {

        // Reading outputFontsDir creates the output and fonts directories if they are missing. The
        // shared fonts fallback is returned without checking that it exists.
        val outputFontFile = File(UccwFileUtils.outputFontsDir, relativePath)

        if (outputFontFile.exists()) {
            return outputFontFile
        } else {
            return File(fontsDir, relativePath)
        }
    }

    @JvmStatic
    fun getAutoSaveFile(skinInfo: UccwSkinInfo): File? {
        // The auto-save file always has the same fixed name inside the skin's own folder.
        return File(skinInfo.getSkinFolder(), "auto_save_uccw.uccw")
    }

    /**
     * Returns the skin's .uccw file in the local skins dir
     */
    @JvmStatic
    fun getLocalSkinFile(skinNameWithoutExtension: String) :File{
        // The name must not already carry the extension: "clock" gives "clock.uccw", while
        // "clock.uccw" gives "clock.uccw.uccw".
        return File(getLocalSkinsDir(), skinNameWithoutExtension + ".uccw")
    }

    @JvmStatic
    fun getLocalSkinFolder(skinNameWithoutExtension: String?) : File{
        // Any extension is removed first, so "clock.uccw" and "clock" map to the same folder.
        return File(getLocalSkinsDir(), FilenameUtils.removeExtension(skinNameWithoutExtension))
    }

    /**
     * @return path of the skin's .uccw file in the local skins dir
     */
    @JvmStatic
    fun getLocalSkinPath(skinNameWithoutExt: String) : String{
        return getLocalSkinFile(skinNameWithoutExt).toString()
    }

    @JvmStatic
    fun getThumbnailPath(skinNameWithoutExtension: String?): String {
        // For "clock.uccw", this gives the folder "clock" and the file "clock_thumb.png" inside
        // it.
        val skinNameWithoutExt = StringUtils.removeEnd(skinNameWithoutExtension, ".uccw")
        return File(UccwFileUtils.getLocalSkinFolder(skinNameWithoutExtension), getThumbnailName(skinNameWithoutExt)).toString()
    }

    @JvmStatic
    fun getPathInFolder(skinNameWithoutExtension: String?, localSkinsDir: String?): String? {
        // getName drops any directory part, so "a/b/clock" becomes "clock". A null input returns
        // null. A null folder gives just the bare file name.
        val fileName = FilenameUtils.getName(skinNameWithoutExtension)
        return if(fileName == null) null else File(localSkinsDir, fileName).toString()
    }

    @JvmStatic
    fun getTempDir(context: Context): File? {

        // Unlike the output and skins folders, neither temp directory is created here.
        return File(context.getExternalFilesDir(null), "temp")
    }

    @JvmStatic
    fun getTempUnzipDir(context: Context): File {

        return File(context.getExternalFilesDir(null), "temp_uzip_contents_dir")
    }

    @JvmStatic
    fun getThumbnailName(nameWithoutExtension: String): String {
        return nameWithoutExtension + "_thumb" + ".png"
    }

    @JvmStatic
    fun getOutputDir(): File {
        // The folder is created one level deep only, and the File is returned whether or not
        // creation succeeded.
        val outputFolder = File(MyApplication.appContext.getExternalFilesDir(null), UccwConstants.FileConstants.outputFolder);

        if (!outputFolder.exists()) {
            try {
                outputFolder.mkdir();
            } catch (se: SecurityException) {
                MyApplication.appContext.logMessage("Error creating output dir: " + se)
            }
        }

        return outputFolder;
    }

    @JvmStatic
    fun getLocalSkinsDir(): File {
        val outputFolder = File(MyApplication.appContext.getExternalFilesDir(null), UccwConstants.FileConstants.rootFolder);

        if (!outputFolder.exists()) {
            try {
                outputFolder.mkdir();
            } catch (se: SecurityException) {
                MyApplication.appContext.logMessage("Error creating local skins dir: " + se)
            }
        }

        return outputFolder;
    }


    fun getImagesDir(): File {
        // Images go in a subfolder of the output directory, which this call creates first if it is
        // missing.
        val imagesDir: File = File(UccwFileUtils.getOutputDir(), "images");

        if(!imagesDir.exists()){
            try{
                imagesDir.mkdir();
            }catch (se: SecurityException) {
                MyApplication.appContext.logMessage("Error creating output dir: " + se)
            }
        }
        return imagesDir;
    }

    fun getWeatherIconsDir(): File {
        val imagesDir: File = File(UccwFileUtils.getOutputDir(), "weather_icons");
        ensureDirExists(imagesDir);
        return imagesDir;
    }

    fun getWidgetApkSkinFile(info: UccwSkinInfo, context: Context): File{
        // For package "pkg", skin "Clock" and widget id 7, the name is "pkgClock7.uccw". With id 0
        // it is "pkgClock.uccw", the same name getApkSkinFile uses.
        val widgetSuffix = if(info.widgetIdOfApkSkin > 0) info.widgetIdOfApkSkin.toString() else ""
        val localSkinFileName = info.skinName + widgetSuffix;

        return File(context.getFilesDir(), info.packageNameOfApkSkin + localSkinFileName + ".uccw");
    }


    fun getApkSkinFile(context: Context, info: UccwSkinInfo): File{
        val localSkinFileName = info.skinName;

        // The file lives in internal storage, not the external files directory, and its name
        // carries no widget id.
        return File(context.getFilesDir(), info.packageNameOfApkSkin + localSkinFileName + ".uccw");
    }

    fun ensureDirExists(dir: File) {
        // Only the last path segment is created, so the parent must already exist. The caller is
        // not told whether creation failed.
        if(!dir.exists()){
            try{
                dir.mkdir();
            }catch (se: SecurityException) {
                MyApplication.appContext.logMessage("Error creating output dir: $se")
            }
        }

    }

    val outputFontsDir : File
        get() {
            // Creates the output directory and its fonts subfolder on every read.
            val drawableFolder = File(UccwFileUtils.getOutputDir(), "fonts");
            UccwFileUtils.ensureDirExists(drawableFolder);
            return drawableFolder;
        }

    fun getImageDigitsDir(): File {
        // Ensures both the output directory and this subfolder exist before returning.
        val imageDigitsFolder = File(UccwFileUtils.getOutputDir(), "image_digits");
        UccwFileUtils.ensureDirExists(imageDigitsFolder);
        return imageDigitsFolder;
    }
}

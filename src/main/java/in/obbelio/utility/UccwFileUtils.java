/*
 * Builds the app's storage paths. Most are File objects rooted at the external storage directory,
 * with skins under "UltimateCustomClockWidget", while two methods concatenate strings onto
 * AppConstants prefixes. Only doesSkinExist touches the filesystem, and no method creates a
 * directory.
 */
package in.obbelio.utility;

import android.os.Environment;

import in.obbelio.customwidget.AppConstants;

import java.io.File;

public class UccwFileUtils {

    public static String getUccwFile(String uccwFileName) {
        // Skin "clock" maps to <external storage>/UltimateCustomClockWidget/clock.uccw.
        return new File(getUccwFolder(), uccwFileName + ".uccw").toString();
    }

    public static String getUccwSkinFolder(String skinName)
    {
        return new File(getUccwFolder(), skinName).toString();
    }

    public static String getThumbnail(String skinName) {
        File skinFolder = new File(getUccwFolder(), skinName);
        // The thumbnail sits inside the skin's own folder and is named after the skin, for example
        // clock/clock_thumb.png.
        File thumbnail = new File(skinFolder, skinName + "_thumb.png");
        return thumbnail.toString();
    }

    public static File getFontsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "fonts");
    }

    public static File getImageFontsFolder()
    {
            return new File(Environment.getExternalStorageDirectory(), "UltimateCustomClockWidget/image_fonts");
    }

    public static File getWeatherFolder() {
        return new File(Environment.getExternalStorageDirectory(), "UltimateCustomClockWidget/weather");
    }

    public static File getOutputFolder() {
       return new File(Environment.getExternalStorageDirectory(), "uccwOutput");
    }

    public static File getUccwFolder() {
        return new File(Environment.getExternalStorageDirectory(), "UltimateCustomClockWidget");
    }

    public static File getTempFolder() {
        return new File(getOutputFolder(), "temp_folder");
    }

    public static boolean doesSkinExist(String skinName) {
        // Existence is judged by the .uccw file alone, not by the skin folder.
        return new File(UccwFileUtils.getUccwFile(skinName)).exists();
    }

    public static File getBuzzLauncherSkinFolderLocation() {
        return new File(UccwFileUtils.getUccwFolder(), "uccw_buzz_launcher");
    }

    public static String getBuzzLauncherSkinFolderLocationFor(int id) {
        // Plain concatenation, so id 7 gives APP_FOLDER_PATH + "uccw_buzz_launcher/id_7/" with a
        // trailing separator. The prefix must end in a separator for the path to be valid.
        return AppConstants.APP_FOLDER_PATH + "uccw_buzz_launcher"
                + File.separator + "id_"
                + id + File.separator;
    }

    public static String getTempUzipFileAddressInOutputFolder(String skinName) {
        // The .uzip name is appended directly to OUTPUT_FOLDER_PATH with no separator inserted.
        return AppConstants.OUTPUT_FOLDER_PATH + skinName + ".uzip";
    }

}

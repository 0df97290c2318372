/*
 * Static helpers for skin paths and skin lookups. getApkSkinInfo reads the shared
 * MyApplication.homescreenWidgets map by widget id, and inflateApkSkin passes that result to
 * UccwSkinInflator. SkinNameUtils calls isValidSkinName and then skinExists to vet a proposed
 * name.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.UccwSkinInflator;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.File;

public class UccwUtils {
    /**
     * Swaps only the first occurrence of the prefix, and only when the path starts with it. For
     * example, prefix ext: turns ext:skins/a.uccw into the external storage directory followed by
     * /skins/a.uccw. If either input is blank, the path comes back unchanged.
     */
    public static String resolveExternalPath(@NonNull String path, @NonNull String externalStorageRef) {
        if (!MyStringUtils.isBlank(externalStorageRef) && !MyStringUtils.isBlank(path)) {
            if (path.startsWith(externalStorageRef)) {
                path = path.replaceFirst(externalStorageRef, Environment.getExternalStorageDirectory().toString() + "/");
            }
        }

        return path;
    }

    public static @Nullable
    UccwSkinInfo getApkSkinInfo(int widgetIdOfApkSkin) {
        UccwSkinInfo apkSkinInfo = MyApplication.homescreenWidgets.mInfoMap.get(widgetIdOfApkSkin);
        if(apkSkinInfo==null)
            return null;
        // Writes the id onto the info object held in the shared map, so every other holder of that
        // object sees the change.
        apkSkinInfo.widgetIdOfApkSkin = widgetIdOfApkSkin;
        return apkSkinInfo;
    }

    @Nullable
    public static UccwSkin inflateApkSkin(int widgetId, Context context){
        final UccwSkinInfo uccwSkinInfo = getApkSkinInfo(widgetId);
        return new UccwSkinInflator(context).inflateSkin(uccwSkinInfo);
    }

    /**
     * The checks are case-sensitive. They reject any name containing a dot, the empty string and a
     * fixed list of reserved names, so uccw fails but UCCW passes.
     */
    public static boolean isValidSkinName(@NonNull String skinName){

        if (skinName.contains(".")) {
            return false;
        }

        if("ultimateCustomClockWidget".equals(skinName)){
            return false;
        }
        if("uccw_buzz_launcher".equals(skinName)){
            return false;
        }
        if("uccw".equals(skinName)){
            return false;
        }
        if("uccw_temp_skin".equals(skinName)){
            return false;
        }
        if("image_fonts".equals(skinName)){
            return false;
        }

        if("weather".equals(skinName)){
            return false;
        }

        if("".equals(skinName)){
            return false;
        }

        return true;
    }

    /**
     * Returns true if either a .uccw file or a plain entry of that name exists in searchDirectory.
     * For example, clock matches clock.uccw or clock.
     */
    public static boolean skinExists(@NonNull String skinName, File searchDirectory){

        File uccwFile = new File(searchDirectory, skinName + ".uccw");
        if(uccwFile.exists())
            return true;
        File folderSkin = new File(searchDirectory, skinName);
        return folderSkin.exists();
    }
}

/*
 * Static helpers for skins: they vet skin names, test whether a skin's metadata file or folder
 * exists, move stored paths onto the current SD card root, cache or delete the data of skins
 * shipped as separate packages, and count, list or sort a skin's objects with hotspots left out.
 * The widget-id methods read the skin info kept in MyApplication.mAppWidgetsOnHomescreen, and
 * getUccwSkinForAppwidgetId inflates a new skin from it with UccwSkinInflator on each call. Most
 * methods work only on their arguments. cacheApkData also writes the inflated skin back through
 * UccwSkin.save.
 */
package in.obbelio.customwidget.uccw;

import android.content.Context;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.util.FileUtils;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UccwUtils {

    public static int numberOfHotspots(UccwSkin skin) {
        return skin.getHotspotObjects().size();
    }

    /**
     * Rejects a name that contains a dot, is empty, or equals one of the reserved folder names
     * listed here, and allows any other string. For example, "myclock" passes and "my.clock"
     * fails. A null name throws NullPointerException at the contains call.
     */
    public static boolean isNameAllowed(String name) {
        if(
                name.contains(".") ||
                name.equals("ultimateCustomClockWidget") ||
                name.equals("uccw_buzz_launcher")||
                name.equals("uccw")||
                name.equals("uccw_temp_skin")||
                name.equals("image_fonts") ||
                name.equals("weather") ||
                name.equals("ultimateCustomClockWidget")||
                name.equals("")
                )
            return false;
        else
            return true;
    }

    /**
     * True when either "<skinName>.uccw" or a plain entry named skinName exists in location. For
     * "clock" it checks clock.uccw first, then clock. The second test matches a file as well as a
     * folder.
     */
    public static boolean isSkinOrAssetsFolderExistsInLocation(String skinName, File location) {
        if (new File(location, skinName + ".uccw").exists()) {
            return true;
        } else if (new File(location, skinName).exists()) {
            return true;
        }
        return false;
    }

    public static File getSkinMetaDataFile(String skinName) {
        return new File(UccwFileUtils.getLocalUccwSkinsDirectory(), skinName + ".uccw");
    }

    /**
     * If src begins with prevRootPath, that first match is replaced by the current SD card root.
     * For example, /old/uccw/a.png with prefix /old becomes <root>/uccw/a.png. replaceFirst reads
     * prevRootPath as a regular expression. Empty inputs, or a src without the prefix, come back
     * unchanged.
     */
    public static String getRevisedPathWrtSDcardRoot(String src, String prevRootPath) {
        if (!MyStringUtils.isEmpty(prevRootPath) && !MyStringUtils.isEmpty(src)) {
            if (src.startsWith(prevRootPath)) {
                src = src.replaceFirst(prevRootPath, FileUtils.getSDcardRoot());
            }
        }
        return src;
    }

    /**
     * Runs only for a skin that has a package name and is not local. For version 2 themes, the
     * assets are first copied into the per-package data folder. The skin is then inflated, its
     * resource paths are corrected, and it is saved.
     */
    public static void cacheApkData(Context context, UccwSkinInfo skinInfo) {
        String packageNameOfApkSkin = skinInfo.getPackageNameOfApkSkin();
        if (packageNameOfApkSkin != null && !skinInfo.isLocalSkin()) {
            File tempFolder = UccwFileUtils.getApkSkinDataDirectory(context, packageNameOfApkSkin);
            new StringBuilder("in.obbelio.customwidget.uccw.UccwSkinInflator.inflateFromApk, pkgname: ")
                    .append(packageNameOfApkSkin).append(", temp folder: ").append(tempFolder);
            int version = UccwFileUtils.getThemeVersion(context, packageNameOfApkSkin);
            if (version == 2) {
                FileUtils.copyAssetsFolderContentsToSdcard(context, packageNameOfApkSkin, tempFolder);
            }

            UccwSkinInflator inflator = new UccwSkinInflator(context);
            UccwSkin skin = inflator.inflate(skinInfo);
            skin.makeResourcesPathCorrections();
            skin.save();
        }
    }

    public static void removeApkData(Context context, String packageName) {
        File dataFolderInSdcard = UccwFileUtils.getApkSkinDataDirectory(context, packageName);
        try {
            // An IOException is printed and swallowed, so callers get no signal that the deletion
            // failed.
            org.apache.commons.io.FileUtils.deleteDirectory(dataFolderInSdcard);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the hotspots and subtracts them from the list size, so 5 objects with 2 hotspots
     * gives 3.
     */
    public static int getNumberOfObjectsSansHotspots(List<UccwObject> objects) {
        int numberOfHotspots = 0;
        for (UccwObject object : objects) {
            if (object instanceof Hotspot) {
                numberOfHotspots++;
            }
        }
        return objects.size() - numberOfHotspots;
    }

    public static String drawingOrders(List<UccwObject> objectsList) {
        StringBuilder sb = new StringBuilder();
        for (UccwObject object : objectsList) {
            sb.append(object.getProperties().getName()).append(" - ").append(object.getProperties().getDrawingOrder()).append(",\n");
        }
        return sb.toString();
    }

    /**
     * Collections.sort reorders the caller's own list in place by UccwObject's natural order. The
     * non-hotspot objects are then copied, in that order, to a new list. A null list yields a new
     * empty list.
     */
    public static List<UccwObject> getSortedUccwObjectsSansHotspots(List<UccwObject> skinObjects) {
        List<UccwObject> objects;
        if (skinObjects == null) {
            return new ArrayList<>();
        }
        Collections.sort(skinObjects);
        objects = new ArrayList<>();
        for (UccwObject skinObject : skinObjects) {
            if (!(skinObject instanceof Hotspot)) {
                objects.add(skinObject);
            }
        }
        return objects;
    }

    public static UccwSkinInfo getSkinInfoForAppWidgetId(int appWidgetId) {
        UccwSkinInfo skinInfo = MyApplication.mAppWidgetsOnHomescreen.getSkinInfo(appWidgetId);
        new StringBuilder("in.obbelio.customwidget.uccw.UccwUtils.getSkinInfoForAppWidgetId - appwidgetId: ")
                .append(appWidgetId).append(", skinInfo: ").append(skinInfo);
        return skinInfo;
    }

    public static UccwSkin getUccwSkinForAppwidgetId(int widgetId, Context context) {
        UccwSkinInfo skinInfo = getSkinInfoForAppWidgetId(widgetId);
        new StringBuilder("in.obbelio.customwidget.uccw.UccwUtils.getUccwSkinForAppwidgetId widgetId: ").append(widgetId)
                .append(", skinInfo - ").append(skinInfo);
        UccwSkin skin;
        UccwSkinInflator skinInflator = new UccwSkinInflator(context);
        skin = skinInflator.inflate(skinInfo);
        return skin;
    }

}

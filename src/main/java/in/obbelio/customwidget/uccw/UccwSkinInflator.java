/*
 * Turns a skin identifier into a loaded skin model. The public inflate(UccwSkinInfo) dispatches on
 * the skin type: temp and general skins read a general skin file, local skins read from the local
 * skins directory, and apk skins read a stream for an installed package. Null input or an unknown
 * type gives a message skin instead. Each json read first tries the current properties format. On
 * IOException it parses the old format, and readOldWidgetInfo maps that into the skin's meta,
 * background properties and object list. The other public entry points read a json string, the
 * auto-save file or the old-format file directly.
 */
package in.obbelio.customwidget.uccw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.new_model.UccwPropertiesCollection;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetInfo;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;
import in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper.OldWidgetInfoToNewModelMapper;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyFileUtils;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Builds skins from local json files, apk skins and json strings
 */
public class UccwSkinInflator {

    /**
     * Used to construct skins, to parse old-format data and to check whether apk skin packages are
     * installed.
     */
    private Context context;

    public UccwSkinInflator(Context context) {
        this.context = context;
    }

    @Nullable
    public UccwSkin inflate(@Nullable UccwSkinInfo skinInfo) {
        UccwSkin uccwSkin;
        if (skinInfo == null) {
            uccwSkin = UccwSkinFactory.messageUccwSkin(context, UccwSkinInfo
                    .error(), "skinInfo is null!");
        } else if (skinInfo.isTempSkin()) {
            uccwSkin = inflateGeneralSkin(skinInfo);
        } else if (skinInfo.isGeneralLocalSkin()) {
            uccwSkin = inflateGeneralSkin(skinInfo);
            // General local skins keep their resources beside their json, so the json's directory
            // part becomes a prefix on resource paths. FilenameUtils.getPath drops any leading
            // prefix and the file name, so "/a/b/skin.uccw" gives "a/b/".
            uccwSkin.addPrefixToResourcePath(FilenameUtils.getPath(skinInfo.getSkinFilePath
                    ()));
            uccwSkin.setLockedSkin(true);
        } else if (skinInfo.isLocalSkin()) {
            // A local skin's path is relative to the local skins directory, not absolute.
            File file = new File(UccwFileUtils.getLocalSkinsDir(), skinInfo.getSkinFilePath());
            uccwSkin = new UccwSkin(context, skinInfo);
            readJsonFileToSkin(file, uccwSkin);
            // Runs after the read, so it also covers skins filled through the old-format fallback.
            uccwSkin.makeResourcesPathCorrections();
        } else if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            // An uninstalled package gives the placeholder skin from skinNotInstalled, and nothing
            // is read.
            if (MyAndroidUtils.isPackageInstalled(context, skinInfo
                    .getPackageNameOfApkSkin())) {
                uccwSkin = new UccwSkin(context, skinInfo);
                try {
                    UccwPropertiesCollection uccwPropertiesCollection = MyApplication
                            .getJacksonReader()
                            .withType(UccwPropertiesCollection.class)
                            .readValue(UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile(
                                    context, skinInfo));
                    uccwSkin.setUccwPropertiesCollection(uccwPropertiesCollection);
                } catch (IOException e) {
                    // Fall back to the old format
                    OldWidgetInfo oldWidgetInfo = new OldWidgetInfo
                            (context);
                    // Reaching here means the stream did not parse as the current format, so the
                    // apk data is reread with the old-format parser and then mapped.
                    oldWidgetInfo.readFromOldFormatForApkSkin(skinInfo);
                    readOldWidgetInfo(uccwSkin, oldWidgetInfo);
                } catch (NullPointerException e) {
                    // The exception is only printed, and the skin is returned with whatever was
                    // set on it before the failure.
                    e.printStackTrace();
                }
            } else {
                uccwSkin = UccwSkin.skinNotInstalled(context, skinInfo);
            }
        } else {
            uccwSkin = UccwSkinFactory.messageUccwSkin(context, UccwSkinInfo
                    .error(), "skinInfo does not belong to any type!");
        }
        return uccwSkin;
    }

    /**
     * Parses a json string directly. On a parse error the exception is printed and the skin comes
     * back without a properties collection set, so callers get a skin object rather than an
     * exception.
     */
    @NonNull
    public UccwSkin inflate(UccwSkinInfo uccwSkinInfo, String json) {
        UccwSkin uccwSkin = new UccwSkin(context, uccwSkinInfo);
        try {
            UccwPropertiesCollection uccwPropertiesCollection = MyApplication.getJacksonReader()
                    .withType(UccwPropertiesCollection.class).readValue(json);
            uccwSkin.setUccwPropertiesCollection(uccwPropertiesCollection);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uccwSkin;
    }

    @NonNull
    private UccwSkin inflateGeneralSkin(UccwSkinInfo skinInfo) {
        // Shared by temp and general skins; only the general branch of inflate adds the resource
        // prefix and the lock afterwards.
        File file = UccwFileUtils.getGeneralSkinFile(skinInfo);
        UccwSkin uccwSkin = new UccwSkin(context, skinInfo);
        readJsonFileToSkin(file, uccwSkin);
        return uccwSkin;
    }

    /**
     * Tries the current json format first. On IOException the same file is parsed as the old
     * format. A local skin's raw file is first copied to the location getOldFormatFile gives for
     * that skin, and the old data is then mapped onto the skin.
     */
    private void readJsonFileToSkin(File skinFile, @NonNull UccwSkin uccwSkin) {
        try {
            UccwPropertiesCollection uccwPropertiesCollection = MyApplication
                    .getJacksonReader().withType(UccwPropertiesCollection.class)
                    .readValue(skinFile);
            uccwSkin.setUccwPropertiesCollection(uccwPropertiesCollection);
        } catch (IOException e) {
            e.printStackTrace();
            OldWidgetInfo oldWidgetInfo = new OldWidgetInfo(context);
            oldWidgetInfo.readFromOldFormat(skinFile);
            UccwSkinInfo skinInfo = uccwSkin.getSkinInfo();
            if (skinInfo.isLocalSkin()) {
                File fileForSaving = UccwFileUtils.getOldFormatFile(skinInfo);
                MyFileUtils.copyFileUsingFileChannels(skinFile, fileForSaving);
            }
            readOldWidgetInfo(uccwSkin, oldWidgetInfo);
        }
    }

    /**
     * Copies the old skin version, then uses the object at index -1 as the background. Its size
     * becomes the skin size, and its cover flag, alpha and name go to the background properties.
     * Drawable and hotspot objects are converted and appended. A final pass takes the sd card root
     * address from any metadata object.
     */
    public void readOldWidgetInfo(@NonNull UccwSkin uccwSkin,
                                   @NonNull OldWidgetInfo mOldWidgetInfo) {
        UccwSkinMetaData meta = uccwSkin.getMeta();
        meta.setUccwSkinVersion(mOldWidgetInfo.getUccwSkinVersion());
        OldWidgetObject backgroundWidgetObject = mOldWidgetInfo.getWidgetObject(-1);
        if (backgroundWidgetObject != null) {
            meta.setWidth(backgroundWidgetObject.width);
            meta.setHeight(backgroundWidgetObject.height);
            BackgroundProperties backgroundProperties = uccwSkin.getBackgroundObject()
                    .getProperties();
            backgroundProperties.setIsFillHomescreenWidget
                    (backgroundWidgetObject.is_cover_background);
            OldObjectsInfo mOldObjectsInfo = new OldObjectsInfo(context);
            backgroundProperties.setName(mOldObjectsInfo.getOldObjectName(-1));
            backgroundProperties.setAlpha(backgroundWidgetObject.alpha);

            // Converted backgrounds always get image scale type 2, whatever the old data held.
            backgroundProperties.setImageScaleType(2);

            // Mode 1 stores the image address as the background. Mode 0 stores the colour int as
            // its decimal string, so a colour of -16777216 becomes "-16777216".
            if (isImageAvailable(uccwSkin, backgroundWidgetObject)) {
                backgroundProperties.setMode(1);
                backgroundProperties.setBackground(backgroundWidgetObject
                        .imageAddress);
            } else {
                backgroundProperties.setMode(0);
                backgroundProperties.setBackground(String.valueOf(backgroundWidgetObject.color));
            }
        }
        List<UccwObject> uccwObjects = uccwSkin.getUccwObjects();
        for (OldWidgetObject oldWidgetObject :
                mOldWidgetInfo.mOldWidgetObjects) {
            if (oldWidgetObject != null) {// elements of mOldWidgetObjects may be null
                // Only objects that draw or act as hotspots are mapped, and a null result from the
                // mapper is dropped rather than added.
                if ((oldWidgetObject.isEnabledToDraw || oldWidgetObject.isHotspot())) {
                    UccwObject uccwObject = OldWidgetInfoToNewModelMapper.getNewModelObject(uccwSkin, oldWidgetObject);
                    if (uccwObject != null) {
                        uccwObjects.add(uccwObject);
                    }
                }
            }
        }
        // A second pass over the same array; if several metadata objects exist, the last one's
        // address is the one kept.
        for (int i = 0; i < mOldWidgetInfo.mOldWidgetObjects
                .length; i++) {
            OldWidgetObject os = mOldWidgetInfo.mOldWidgetObjects[i];
            if (os == null) {
                continue;
            }

            if (os.isMetaData()) {// the meta object holds the sdcard root address stored with the skin
                meta.setSDcardRootAddress(os.sdadd_string);
            }
        }
    }


    /**
     * For apk skins an address counts as an image when it is not blank and has no ';'. For
     * file-based skins the address is rewritten against the skin's last saved sd card root and the
     * file must exist. The rewrite changes oldWidgetObject.imageAddress in place, and that new
     * value is what readOldWidgetInfo then stores as the background.
     */
    private static boolean isImageAvailable(@NonNull UccwSkin uccwSkin,
                                            @NonNull OldWidgetObject oldWidgetObject) {
        boolean isImageAvailable;
        if (uccwSkin.getSkinInfo().isApkSkin() || uccwSkin.getSkinInfo().isApk3Skin()) {
            isImageAvailable = !MyStringUtils.isEmptyOrContainsOnlySpaces(oldWidgetObject.imageAddress)
                    && !oldWidgetObject.imageAddress.contains(";");
        } else {
            try {
                oldWidgetObject.imageAddress = UccwUtils
                        .getRevisedPathWrtSDcardRoot(
                                oldWidgetObject.imageAddress,
                                uccwSkin.getMeta().getLastSavedSDcardRootAddress());
            } catch (NullPointerException e) {
                // The address stays as read when the revision throws NullPointerException.
                e.printStackTrace();
            }

            File file = new File(oldWidgetObject.imageAddress);
            isImageAvailable = file.exists();
        }
        return isImageAvailable;
    }

    

    /**
     * Reads the local skin's auto-save file and deletes it only after a successful parse, so a
     * file that fails to parse is kept. On failure the skin is returned without a properties
     * collection.
     */
    @NonNull
    public UccwSkin inflateAutoSave(@NonNull UccwSkinInfo uccwSkinInfo) {
        String autoSaveFolderPath = uccwSkinInfo.getSkinName() + File.separator +
                "auto_save_uccw.uccw";
        UccwSkin uccwSkin = new UccwSkin(context, uccwSkinInfo);
        File file = UccwFileUtils.getLocalSkinAutoSaveFile(uccwSkinInfo);
        try {
            UccwPropertiesCollection uccwPropertiesCollection = MyApplication.getJacksonReader()
                    .withType(UccwPropertiesCollection.class).readValue(file);
            uccwSkin.setUccwPropertiesCollection(uccwPropertiesCollection);
            if (file.exists())
                file.delete();
        } catch (IOException ignored) {
        }
        return uccwSkin;
    }

    /**
     * Builds the path "<skin name>/old_format.uccw" under the local skins directory, so a skin
     * named "clock" reads "clock/old_format.uccw". It always goes through the old-format parser.
     */
    @NonNull
    public UccwSkin inflateOldFormat(@NonNull UccwSkinInfo uccwSkinInfo) {
        String oldFormatPath = uccwSkinInfo.getSkinName() + File
                .separator + "old_format" + ".uccw";
        UccwSkin uccwSkin = new UccwSkin(context, uccwSkinInfo);
        File file = new File(UccwFileUtils.getLocalSkinsDir(), oldFormatPath);
        OldWidgetInfo mOldWidgetInfo = new OldWidgetInfo(context);
        mOldWidgetInfo.readFromOldFormat(file);
        readOldWidgetInfo(uccwSkin, mOldWidgetInfo);
        return uccwSkin;
    }

}

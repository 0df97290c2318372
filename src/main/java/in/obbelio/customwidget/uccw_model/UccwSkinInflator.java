/*
 * Turns a UccwSkinInfo into a populated UccwSkin, choosing how to load it from the kind of skin
 * the info reports. Every route first tries the current JSON properties format through
 * MyApplication.jsonReader. When that throws an IOException, it retries the same source as a JSON
 * array of OldWidgetObject. If that also fails, it reads the source with OldestWidgetInfo's text
 * reader and tags the result version_2 or version_1. Old-format results go to applyOldWidgetInfo,
 * which builds new-model objects with UccwObjectFactory and the mapper classes and appends them to
 * the skin's object list. Null or unmatched skin info produces an error preview skin from
 * UccwSkinFactory.
 */
package in.obbelio.customwidget.uccw_model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwPropertiesCollection;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.GmailTextProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider;
import in.obbelio.customwidget.uccw_model.old_model_related.OldObjectsInfo;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetInfo;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;
import in.obbelio.customwidget.uccw_model.old_model_related.OldestWidgetInfo;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.AnalogClockMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.BatteryMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.HotspotMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.ImageMappingObjectMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.ImageObjectMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.ShapeMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.TextObjectMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.TextProviderMapper;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.UccwObjectMapper;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds only the Context given at construction. inflateSkin is the entry point. readSkinFile and
 * applyOldWidgetInfo are public steps it uses, so a caller can also parse a single file or convert
 * old data that has already been read into an existing skin.
 */
public class UccwSkinInflator
{
    /**
     * Used to build each UccwSkin, the preview skins, the OldWidgetInfo readers and the
     * background's old object name. It is public and not final, so reassigning it changes every
     * later inflation.
     */
    public Context context;

    public UccwSkinInflator(Context context) {
        this.context = context;
    }

    /**
     * Checks the kinds in a fixed order: temp, general local, local, then APK or APK3. Info that
     * reports several kinds is therefore handled by the earliest matching check. Temp and general
     * local skins are read from UccwFileUtils.getSkinFile, local skins from a path relative to the
     * local skins directory, and APK skins from the skin package's input stream.
     */
    @Nullable
    public UccwSkin inflateSkin(@Nullable UccwSkinInfo skinInfo)
    {
        // A null argument is not thrown back to the caller; it becomes a preview skin built on
        // UccwSkinInfo.error() with a message naming the cause.
        if (skinInfo == null) {
            return UccwSkinFactory.createPreviewSkin(context,
                    UccwSkinInfo.error(), "skinInfo is null!");
        }

        // Temp skins only get the plain file read: no base path is applied, no paths are rewritten
        // and isApkBased is not touched.
        if (skinInfo.isTempSkin())
        {
            File skinFile = UccwFileUtils.getSkinFile(skinInfo);
            UccwSkin uccwSkin = new UccwSkin(context, skinInfo);
            readSkinFile(skinFile, uccwSkin);

            return uccwSkin;
        }

        if (skinInfo.isGeneralLocalSkin())
        {
            // After reading, a base path is cut out of getSkinFilePath and applied to the
            // background and to every object, so relative asset paths resolve against the folder
            // part of that path.
            File skinFile = UccwFileUtils.getSkinFile(skinInfo);
            UccwSkin uccwSkin = new UccwSkin(context, skinInfo);
            readSkinFile(skinFile, uccwSkin);

            // basePath stays null when the file path is null or when the prefix scan below ends at
            // -1, so applyBasePath then receives null rather than an empty string.
            String baseFilePath = skinInfo.getSkinFilePath();
            String basePath = null;
            char separatorChar = File.separatorChar;
            if (baseFilePath != null) {
                // Length of the path prefix (drive, UNC host or home folder), -1 if the path is invalid
                int length = baseFilePath.length();
                // index ends up as the number of leading characters to skip: 0 for a plain
                // relative path, 1 for one leading separator, 3 for a drive such as C:\, 2 for a
                // bare ~, up to and including the first separator for ~user/ or a //host/ prefix,
                // and -1 when the prefix is malformed.
                int index = -1;
                // An empty path skips nothing; the length check further down then turns it into an
                // empty basePath.
                if (length == 0) {
                    index = 0;
                } else {
                    char ch0 = baseFilePath.charAt(0);
                    // A leading colon can be neither a drive letter nor a relative name, so the
                    // path is marked invalid and basePath stays null.
                    if (ch0 == ':') {
                        index = -1;
                    } else if (length == 1) {
                        // Single character: "~" gives 2, one past the length, so the later check
                        // yields an empty basePath; "/" or "\" gives 1; any other character gives
                        // 0.
                        index = ch0 == '~' ? 2 :
                                isSeparator(ch0) ? 1 : 0;
                    } else {
                        // Home-folder form: the prefix runs through the first separator of either
                        // kind after the tilde. For example, "~/skins/a.uccw" has '/' at 1 and no
                        // backslash, so posWin is set to 1 as well and index is 2.
                        if (ch0 == '~') {
                            int posUnix = baseFilePath.indexOf('/', 1);
                            int posWin = baseFilePath.indexOf('\\', 1);
                            if (posUnix == -1 && posWin == -1) {
                                index = length + 1;  // return a string containing nothing
                            } else {
                                // When only one kind of separator occurs, both positions take its
                                // value so Math.min cannot pick the -1 of the missing kind.
                                posUnix = posUnix == -1 ? posWin : posUnix;
                                posWin = posWin == -1 ? posUnix : posWin;
                                index = Math.min(posUnix, posWin) + 1;
                            }
                        } else {
                            char ch1 = baseFilePath.charAt(1);
                            // Drive form, a letter then a colon. "C:\x\y.uccw" has a separator at
                            // 2, so index is 3; "C:x" keeps index 2. A non-letter before the
                            // colon, such as "1:", upper-cases to itself, fails the A to Z test
                            // and marks the path invalid.
                            if (ch1 == ':') {
                                ch0 = Character.toUpperCase(ch0);
                                if (ch0 >= 'A' && ch0 <= 'Z') {
                                    index = length == 2 || !isSeparator(baseFilePath.charAt(2)) ? 2 : 3;
                                } else {
                                    index = -1;  // Bad: we want to return null
                                }
                            } else if (isSeparator(ch0) && isSeparator(ch1)) {
                                int posUnix = baseFilePath.indexOf('/', 2);
                                int posWin = baseFilePath.indexOf('\\', 2);
                                if ((posUnix == -1 && posWin == -1) ||
                                        (posUnix == 2 || posWin == 2)) {
                                    index = -1;  // malformed UNC path
                                } else {
                                    posUnix = posUnix == -1 ? posWin : posUnix;
                                    posWin = posWin == -1 ? posUnix : posWin;
                                    index = Math.min(posUnix, posWin) + 1;
                                }
                            } else {
                                // Any other path is relative. A single leading separator, as in
                                // "/sdcard/a.uccw", is skipped, so basePath never starts with one.
                                index = isSeparator(ch0) ? 1 : 0;
                            }
                        }
                    }
                }
                // Only a valid prefix yields a basePath: the text from the prefix end up to and
                // including the last separator. For example, "skins/clock/skin.uccw" has prefix 0
                // and its last separator at 11, giving "skins/clock/"; "/sdcard/a.uccw" gives
                // "sdcard/".
                if (index>=0){
                    // FilenameUtils.indexOfLastSeparator looks for either '/' or '\' and returns
                    // -1 when neither occurs.
                    int ext = FilenameUtils.indexOfLastSeparator(baseFilePath);

                    int indexExt = ext+1;
                    // Falls back to an empty basePath when the prefix swallows the whole string
                    // ("~user" gives index 6 for length 5), when there is no separator ("a.uccw"
                    // gives ext -1), or when the last separator lies inside the prefix ("C:\a"
                    // gives index 3 and indexExt 3).
                    if (index < baseFilePath.length() && ext >= 0 && index < indexExt)
                    {
                        basePath = baseFilePath.substring(index, indexExt);
                    } else {
                        basePath = "";
                    }
                }
            }

            // Runs after readSkinFile so the objects it updates already exist; objects added to
            // the skin later do not get the base path from here.
            uccwSkin.background.applyBasePath(basePath);
            for (UccwObject uccwObject: uccwSkin.objects) {
                uccwObject.applyBasePath(basePath);
            }

            // Of the file-based routes, only this one sets isApkBased; temp and local skins leave
            // it as UccwSkin set it.
            uccwSkin.isApkBased = true;
            return uccwSkin;

        }

        if (skinInfo.isLocalSkin())
        {
            // Local skins keep a path relative to the local skins directory, while the temp and
            // general local routes ask UccwFileUtils for the whole file.
            File skinFile = new File(UccwFileUtils.getLocalSkinsDir(),
                    skinInfo.getSkinFilePath());
            UccwSkin uccwSkin = new UccwSkin(context, skinInfo);
            readSkinFile(skinFile, uccwSkin);

            // Skins whose info reports an APK or APK3 kind keep their paths as read; all others
            // have their background and object paths pointed at the local skin.
            if (!uccwSkin.skinInfo.isApkSkin() && !uccwSkin.skinInfo.isApk3Skin()) {
                uccwSkin.background.updatePathsToLocalSkin();
                for (UccwObject uccwObject: uccwSkin.objects) {
                    uccwObject.updatePathsToLocalSkin();
                }
            }
            return uccwSkin;
        }

        if (skinInfo.isApkSkin() || skinInfo.isApk3Skin())
        {
            UccwSkin uccwSkin;
            // The package is checked first, so a missing skin package yields a preview skin with
            // the skin_apk_invalid message instead of a failed stream read.
            if (MyAndroidUtils.isPackageInstalled(context,
                    skinInfo.getPackageNameOfApkSkin()))
            {
                // This is the apk for skins
                uccwSkin = new UccwSkin(context, skinInfo);
                // Uses the same three-step format cascade as readSkinFile, but each attempt calls
                // getInputStreamForSkin again instead of reusing a stream that a failed parse has
                // already consumed. Jackson's JsonProcessingException extends IOException, so JSON
                // of another shape also lands in the fallback.
                try {
                    UccwPropertiesCollection myPropertiesCollection =
                            MyApplication.jsonReader.forType(UccwPropertiesCollection.class).readValue(
                                    UccwFileUtils.getInputStreamForSkin(context, skinInfo));
                    uccwSkin.applyPropertiesCollection(myPropertiesCollection);
                } catch (IOException e) {
                    //For old widgets:
                    OldWidgetInfo mOldWidgetInfo = new OldWidgetInfo(context);
                    try {
                        // Second attempt: the source read as a JSON array of old objects with
                        // OldWidgetInfo's own reader. Success is tagged version_2.
                        mOldWidgetInfo.widgetObjects = mOldWidgetInfo.objectReader.forType(OldWidgetObject[].class).readValue(
                                UccwFileUtils.getInputStreamForSkin(mOldWidgetInfo.context, skinInfo));
                        // The version string is what applyOldWidgetInfo writes into the skin
                        // metadata.
                        mOldWidgetInfo.version = "version_2";
                    } catch (IOException e1) {
                        //For oldest widgets:
                        OldestWidgetInfo mOldestWidgetMaker = new OldestWidgetInfo(
                                mOldWidgetInfo.context);
                        InputStream inputStream = UccwFileUtils.getInputStreamForSkin(mOldWidgetInfo.context,
                                skinInfo);

                        // A null stream skips loading, but removeDisabledObjects and the widgets
                        // copy still run on whatever OldestWidgetInfo holds as constructed.
                        if (inputStream != null)
                        {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                                    inputStream));
                            mOldestWidgetMaker.loadWidgetInfo(bufferedReader);
                        }
                        mOldestWidgetMaker.removeDisabledObjects();
                        mOldWidgetInfo.widgetObjects = mOldestWidgetMaker.widgets;
                        // version_1 marks the oldest, line-based format.
                        mOldWidgetInfo.version = "version_1";
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                    // Runs only after the current format failed, so a skin that loaded as a
                    // UccwPropertiesCollection never also passes through the old-object
                    // conversion.
                    applyOldWidgetInfo(uccwSkin, mOldWidgetInfo);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                //Return preview skin
                uccwSkin = UccwSkinFactory.createPreviewSkin(context,
                        skinInfo, context.getString(R.string.skin_apk_invalid));
            }
            return uccwSkin;
        }

        // Reached only when skinInfo matched none of the kinds checked above.
        return UccwSkinFactory.createPreviewSkin(context,
                UccwSkinInfo.error(), "skinInfo does not belong to any type!");
    }

    /**
     * Fills uccwSkin from skinFile, trying the current JSON properties format, then a JSON array
     * of OldWidgetObject, then the oldest line-based format. IOExceptions are logged or ignored,
     * not propagated. When a fallback was needed and the skin is local, the source file is copied
     * to old_format.uccw in the skin folder before the old data is converted.
     */
    public final void readSkinFile(File skinFile, @NonNull UccwSkin uccwSkin)
    {
        try {
            // Jackson's JsonProcessingException extends IOException, so a file holding valid JSON
            // of another shape falls back just like an unreadable one.
            UccwPropertiesCollection myPropertiesCollection =
                    MyApplication.jsonReader.forType(UccwPropertiesCollection.class).readValue(
                            skinFile);
            uccwSkin.applyPropertiesCollection(myPropertiesCollection);
        } catch (IOException e) {
            e.printStackTrace();
            OldWidgetInfo mOldWidgetInfo = new OldWidgetInfo(context);
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldWidgetInfo.readFromOldFormat");
            try {
                // Reads the same file again from the start as an array of old objects. Success is
                // tagged version_2 for the metadata that applyOldWidgetInfo sets.
                mOldWidgetInfo.widgetObjects = mOldWidgetInfo.objectReader.forType(OldWidgetObject[].class).readValue(
                        skinFile);
                mOldWidgetInfo.version = "version_2";
            } catch (IOException e1) {
                Log.d("uccw3.0",
                        "in.obbelio.customwidget.uccw.old_model_related.OldWidgetInfo.readFromOldFormat: read oldest format");
                // The oldest format is read as text lines. If the file cannot be opened,
                // loadWidgetInfo is skipped and the widgets come from OldestWidgetInfo as
                // constructed.
                OldestWidgetInfo mOldestWidgetMaker = new OldestWidgetInfo(mOldWidgetInfo.context);
                try {
                    FileInputStream inputStream = new FileInputStream(skinFile);
                    mOldestWidgetMaker.loadWidgetInfo(new BufferedReader(new InputStreamReader(inputStream)));
                } catch (FileNotFoundException ignored) {
                }
                // Disabled entries are removed here only for the oldest format; a version_2 array
                // keeps them, and the loop in applyOldWidgetInfo filters by isEnabledToDraw
                // instead.
                mOldestWidgetMaker.removeDisabledObjects();
                mOldWidgetInfo.widgetObjects = mOldestWidgetMaker.widgets;
                mOldWidgetInfo.version = "version_1";
            }
            UccwSkinInfo skinInfo = uccwSkin.skinInfo;
            // Only local skins get the backup copy; other kinds that reach this fallback are
            // converted without one.
            if (skinInfo.isLocalSkin()) {
                // The backup name is fixed, and FileOutputStream truncates an existing file, so a
                // later fallback read of the same local skin overwrites the earlier copy.
                File destFile = new File(
                        skinInfo.getSkinFolder(),
                        "old_format.uccw");
                Log.d("uccw3.0",
                        "in.obbelio.customwidget.util.FileUtils.copyFileUsingFileChannels: src: " + skinFile
                        + ",dest: " + destFile);
                // Keep a copy of the file in its old format; copy errors are ignored
                FileChannel sourceChannel = null;
                FileChannel destChannel = null;
                try {
                    sourceChannel = new FileInputStream(skinFile).getChannel();
                    destChannel = new FileOutputStream(destFile).getChannel();
                    // transferFrom is asked, in a single call, for sourceChannel.size() bytes
                    // written from position 0 of the destination.
                    destChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
                } catch (IOException ignored) {
                } finally {
                    // Each channel is closed in its own try, so a failure closing the source does
                    // not stop the destination from being closed; a channel that never opened is
                    // still null and is skipped.
                    if (sourceChannel != null) {
                        try {
                            sourceChannel.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (destChannel != null) {
                        try {
                            destChannel.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // Conversion runs on whichever old format succeeded; when both old reads failed, it
            // still runs, on the oldest reader's result.
            applyOldWidgetInfo(uccwSkin, mOldWidgetInfo);
        }
    }

    /**
     * Copies old-format data into uccwSkin in three passes over widgetObjects. First it maps the
     * background entry (id -1) onto size, alpha and image or colour. Then it converts each
     * drawable or hotspot entry by id into a new-model object appended to uccwSkin.objects.
     * Finally it copies the SD card root from metadata entries. The second and third passes
     * iterate widgetObjects directly, so callers must supply a non-null array.
     */
    public void applyOldWidgetInfo(@NonNull UccwSkin uccwSkin, @NonNull OldWidgetInfo oldWidgetInfo) {
        UccwSkinMetaData uccwSkinMetaData = uccwSkin.metaData;
        // The version string set by the reader (version_1 or version_2) is recorded before
        // anything else is mapped.
        uccwSkinMetaData.setUccwSkinVersion(oldWidgetInfo.version);

        OldWidgetObject backgroundObject = null;

        if (oldWidgetInfo.widgetObjects != null) {
            for (OldWidgetObject object : oldWidgetInfo.widgetObjects) {
                // Only the first non-null entry with id -1 becomes the background; later id -1
                // entries are ignored here.
                if (object != null && object.id == -1) {
                    backgroundObject = object;
                    break;
                }
            }
        }

        if (backgroundObject != null) {
            // The skin's width and height come from the background entry; without one, the
            // metadata size keeps its previous values.
            uccwSkinMetaData.setWidth(backgroundObject.width);
            uccwSkinMetaData.setHeight(backgroundObject.height);

            BackgroundProperties backgroundProperties =
                    uccwSkin.background.properties;

            backgroundProperties.setIsFillHomescreenWidget(
                    backgroundObject.is_cover_background);
            // The background's name is looked up through OldObjectsInfo for id -1, not taken from
            // the old entry.
            backgroundProperties.setName(
                    new OldObjectsInfo(context).getOldObjectName(-1));
            backgroundProperties.setAlpha(backgroundObject.alpha);
            // Old skins always get image scale type 2, whatever their data says.
            backgroundProperties.setImageScaleType(2);

            boolean backgroundImageIsAvailable;
            // Non-APK skins hold file-system paths: the stored address is first rebased on the
            // last saved SD card root, and the image counts as available only if that file exists.
            // APK skin images cannot be checked on disk, so any non-blank address without a ';' is
            // accepted.
            if (!uccwSkin.skinInfo.isApkSkin() && !uccwSkin.skinInfo.isApk3Skin()) {
                try {
                    backgroundObject.imageAddress = UccwUtils.resolveExternalPath
                            (backgroundObject.imageAddress,
                                    uccwSkin.metaData.getLastSavedSDcardRootAddress());
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }
                backgroundImageIsAvailable = new File(
                        backgroundObject.imageAddress).exists();
            } else {
                backgroundImageIsAvailable =
                        !MyStringUtils.isBlank(
                                backgroundObject.imageAddress)
                                && !backgroundObject.imageAddress.contains(";");
            }

            // An available image switches the background to image mode with the resolved address;
            // otherwise colour mode is used.
            if (backgroundImageIsAvailable) {
                backgroundProperties.setMode(BackgroundProperties.IMAGE_MODE);
                backgroundProperties.setBackground(backgroundObject.imageAddress);
            } else {
                backgroundProperties.setMode(BackgroundProperties.COLOR_MODE);
                // The int colour is stored as its decimal string; for example, a colour of -1
                // becomes "-1".
                backgroundProperties.setBackground(String.valueOf(backgroundObject.color));
            }
        }

        // New objects are appended to the skin's live list, after any objects already present, in
        // the order of the old array.
        List<UccwObject<?, ?>> objects = uccwSkin.objects;
        for (OldWidgetObject oldObject : oldWidgetInfo.widgetObjects)
        {
            UccwObject newObject = null;
            // Disabled entries are dropped unless they are hotspots. The background entry is not
            // excluded: if it is enabled, id -1 goes through the switch and lands in the default
            // branch.
            if (oldObject != null && (oldObject.isEnabledToDraw || oldObject.isHotspot())) {

                // The id test comes before the format test, so formatImplementation is read only
                // for ids 4 and 5. An id 4 or 5 entry with format hour_image or minute_image
                // becomes an image-mapping object and never reaches the text case in the switch.
                if ((oldObject.id == 4
                        || oldObject.id == 5) &&
                        "hour_image".equals(oldObject.formatImplementation.format)) {
                    newObject = UccwObjectFactory.createImageMappingObject(uccwSkin, null);
                    new ImageMappingObjectMapper().mapCommonProperties(newObject, oldObject);
                    ImageDigitsProperties imageDigitsProperties =
                            (ImageDigitsProperties) newObject.properties;
                    // The folder of digit images and the scale are copied straight from the old
                    // entry.
                    imageDigitsProperties.setPath(oldObject.imageSourceFolderPath);

                    imageDigitsProperties.setScale(oldObject.scale);

                    // Hour images use image source 10 for 24-hour skins and 11 otherwise; minute
                    // images below always use 14.
                    if (oldObject.is24HourFormatForImage) {
                        ((ImageDigitsProperties) newObject.properties).setImageSource(10);
                    } else {
                        ((ImageDigitsProperties) newObject.properties).setImageSource(11);
                    }

                } else if ((oldObject.id == 4
                        || oldObject.id == 5) &&
                        "minute_image".equals(oldObject.formatImplementation.format)) {
                    newObject = UccwObjectFactory.createImageMappingObject(uccwSkin, null);
                    new ImageMappingObjectMapper().mapCommonProperties(newObject, oldObject);
                    ImageDigitsProperties imageDigitsProperties =
                            (ImageDigitsProperties) newObject.properties;
                    imageDigitsProperties.setPath(oldObject.imageSourceFolderPath);
                    imageDigitsProperties.setScale(oldObject.scale);
                    ((ImageDigitsProperties) newObject.properties).setImageSource(14);

                }
                else
                {
                    // The old numeric id alone picks the new object type, except that ids 10 and
                    // 44 also depend on mode or style. Any id not listed, including -1, goes to
                    // default, where only a qualifying hotspot produces an object.
                    switch (oldObject.id) {
                        case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
                        case 11: case 12: case 14: case 15: case 16: case 17:
                        case 19: case 20: case 21: case 22: case 24: case 25: case 26: case 27:
                        case 29: case 30: case 31: case 32: case 34: case 35: case 36: case 37:
                        case 58: case 59: case 60: case 61: case 62: case 63: case 64: case 65: case 66:
                        case 72: case 76:
                        case 92: case 93: case 94: case 95: case 96: case 97: case 98: case 99:
                        case 100: case 101: case 102: case 103: case 104: case 105: case 106: case 107:
                        case 108: case 109: case 110: case 111: case 112: case 113: case 114: case 115:
                        {
                            // Most plain text ids share one mapping: common properties first, then
                            // text properties onto the new TextObjectProperties.
                            newObject = UccwObjectFactory.createTextObject(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);
                            textObjectMapper.mapTextProperties(
                                    (TextObjectProperties) newObject.properties, oldObject);
                            break;
                        }

                        case 13:
                        {
                            // Week bars reuse the text-series mapping and then take the old format
                            // string and both spacings unchanged.
                            newObject = UccwObjectFactory.createWeekBarObject(uccwSkin, null);
                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);

                            WeekBarProperties weekBarProperties =
                                    (WeekBarProperties) newObject.properties;
                            textObjectMapper.mapTextSeriesProperties(weekBarProperties, oldObject);

                            weekBarProperties.setFormat(oldObject.formatImplementation.format);
                            weekBarProperties.setHorizontalSpacing(oldObject.horizontalSpacing);
                            weekBarProperties.setVerticalSpacing(oldObject.verticalSpacing);

                            break;
                        }
                        case 18:
                        case 23:
                        case 28:
                        case 33:
                        case 38:
                        case 116:
                        {
                            // Weather image ids pass the old id to the factory, unlike the plain
                            // image ids 45 to 48 below; both then copy path and scale unchanged.
                            newObject = UccwObjectFactory.createWeatherImageObject(uccwSkin, null, oldObject.id);
                            new ImageObjectMapper().mapCommonProperties(newObject, oldObject);
                            ImageProperties imageProperties = (ImageProperties) newObject.properties;
                            imageProperties.setPath(oldObject.imageAddress);
                            imageProperties.setScale(oldObject.scale);
                            break;
                        }
                        case 39: case 40: case 41: case 42: case 43:
                        case 77: case 78: case 79: case 80: case 81: case 82: case 83: case 84:
                        case 85: case 86: case 87: case 88: case 89: case 90: case 91:
                        {
                            // Shape ids are split by the shapeType string, not by id. The solid
                            // and _hollow names share one factory method for rectangles, ovals and
                            // triangles. Only the polygon branch sets hollow in this method.
                            String shapeType = oldObject.shapeType;
                            ShapeMapper shapeMapper = new ShapeMapper();
                            if ("Line".equals(shapeType)) {
                                newObject = UccwObjectFactory.createLineObject(uccwSkin, null);
                                shapeMapper.mapCommonProperties(newObject, oldObject);
                                LineProperties lineProperties = (LineProperties) newObject.properties;
                                shapeMapper.mapBaseShapeProperties(lineProperties, oldObject);

                                // The line's length is taken from the old width, and its thickness
                                // from lineWidth.
                                lineProperties.setLength(oldObject.width);

                                lineProperties.setThickness(oldObject.lineWidth);
                            } else if ("Rectangle".equals(shapeType)
                                    || "Rectangle_hollow".equals(shapeType)) {
                                newObject = UccwObjectFactory.createRoundRectObject(uccwSkin, null);
                                shapeMapper.mapCommonProperties(newObject, oldObject);
                                RoundRectProperties roundRectProperties = (RoundRectProperties) newObject.properties;
                                shapeMapper.mapBaseShapeProperties(roundRectProperties, oldObject);
                                shapeMapper.mapGenericShapeProperties(roundRectProperties, oldObject);
                                // Roundness comes from the old x corner radius only.
                                roundRectProperties.setRoundness(oldObject.roundRectRX);
                            } else if ("Oval".equals(shapeType)
                                    || "Oval_hollow".equals(shapeType)) {
                                newObject = UccwObjectFactory.createOvalObject(uccwSkin, null);
                                shapeMapper.mapCommonProperties(newObject, oldObject);
                                GenericShapeProperties ovalShapeProperties = (GenericShapeProperties) newObject.properties;
                                shapeMapper.mapBaseShapeProperties(ovalShapeProperties, oldObject);
                                shapeMapper.mapGenericShapeProperties(ovalShapeProperties, oldObject);
                            } else if ("Triangle".equals(shapeType)
                                    || "Triangle_hollow".equals(shapeType)) {
                                newObject = UccwObjectFactory.createTriangleObject(uccwSkin, null);
                                shapeMapper.mapCommonProperties(newObject, oldObject);
                                GenericShapeProperties triangleShapeProperties =
                                        (GenericShapeProperties) newObject.properties;
                                shapeMapper.mapBaseShapeProperties(triangleShapeProperties, oldObject);
                                shapeMapper.mapGenericShapeProperties(triangleShapeProperties, oldObject);
                            } else if ("Polygon".equals(shapeType)
                                    || "Polygon_hollow".equals(shapeType)) {
                                newObject = UccwObjectFactory.createPolygonObject(uccwSkin, null);
                                shapeMapper.mapCommonProperties(newObject, oldObject);
                                PolygonProperties polygonProperties = (PolygonProperties) newObject.properties;
                                shapeMapper.mapBaseShapeProperties(polygonProperties, oldObject);

                                // Polygons skip mapGenericShapeProperties; width and side count
                                // are copied directly instead.
                                polygonProperties.setWidth(oldObject.width);
                                polygonProperties.setNoOfSides(oldObject.polygonSides);
                                // Hollow starts false and is switched on, together with the stroke
                                // width, only for Polygon_hollow; a solid polygon keeps the stroke
                                // it was created with.
                                polygonProperties.setHollow(false);
                                if ("Polygon_hollow".equals(oldObject.shapeType)) {
                                    polygonProperties.setHollow(true);
                                    polygonProperties.setStroke(oldObject.strokeWidth);
                                }

                            } else {
                                // A null or unrecognised shapeType gets createNullObject's result,
                                // which is added to the skin only if it is not null.
                                newObject = UccwObjectFactory.createNullObject();
                            }
                            break;
                        }

                        case 44:
                            // Id 44 is split by style: BatteryBarMember_solid becomes a bar and
                            // BatteryBarMember_barcode becomes a barcode. Each copies its own
                            // fields before the shared battery mapping, then breaks out of the
                            // switch.
                            if ("BatteryBarMember_solid".equals(oldObject.style)) {
                                newObject = UccwObjectFactory.createBarObject(uccwSkin, null);

                                BatteryMapper batteryMapper = new BatteryMapper();
                                batteryMapper.mapCommonProperties(newObject, oldObject);

                                BarProperties barProperties = (BarProperties) newObject.properties;
                                barProperties.setBaseColor(oldObject.color);
                                barProperties.setBaseRoundness(oldObject.baseRoundness);
                                barProperties.setProgressBarRoundness(oldObject.progressBarRoundness);
                                barProperties.setProgressBarHeight(oldObject.progressBarHeight);

                                batteryMapper.mapBatteryProperties(barProperties, oldObject);
                                break;
                            } else if ("BatteryBarMember_barcode".equals(oldObject.style)) {
                                newObject = UccwObjectFactory.createBarcodeObject(uccwSkin, null);

                                BatteryMapper batteryMapper = new BatteryMapper();
                                batteryMapper.mapCommonProperties(newObject, oldObject);

                                BarcodeProperties barcodeProperties = (BarcodeProperties) newObject.properties;
                                barcodeProperties.setColor(oldObject.color);
                                barcodeProperties.setBarcodeBaseTextSize(oldObject.barcodeBaseTextSize);
                                barcodeProperties.setBarcodeProgressTextSize(oldObject.barcodeProgressTextSize);

                                batteryMapper.mapBatteryProperties(barcodeProperties, oldObject);
                                break;
                            }
                            // Any other style falls through to the pie mapping
                        case 57:
                        {
                            // Reached by id 57 and by id 44 entries with any other style.
                            newObject = UccwObjectFactory.createPieObject(uccwSkin, null);

                            BatteryMapper batteryMapper = new BatteryMapper();
                            batteryMapper.mapCommonProperties(newObject, oldObject);

                            PieProperties pieProperties = (PieProperties) newObject.properties;
                            pieProperties.setStroke(oldObject.circleStrokeWidth);

                            // Style strings map to codes 0 to 3. Any other value, including null
                            // and id 44's other styles, uses 1, the same as solid. For example,
                            // hollow_gradient gives 2.
                            int styleCode;
                            String style = oldObject.style;
                            if ("hollow".equals(style)) {
                                styleCode = 0;
                            } else if ("solid".equals(style)) {
                                styleCode = 1;
                            } else if ("hollow_gradient".equals(style)) {
                                styleCode = 2;
                            } else if ("solid_gradient".equals(style)) {
                                styleCode = 3;
                            } else {
                                styleCode = 1;
                            }
                            pieProperties.setStyle(styleCode);

                            batteryMapper.mapBatteryProperties(pieProperties, oldObject);
                            break;
                        }
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        {
                            // Plain image ids copy path and scale unchanged, with no id passed to
                            // the factory.
                            newObject = UccwObjectFactory.createImageObject(uccwSkin, null);

                            new ImageObjectMapper().mapCommonProperties(newObject, oldObject);
                            ImageProperties imageProperties = (ImageProperties) newObject.properties;
                            imageProperties.setPath(oldObject.imageAddress);
                            imageProperties.setScale(oldObject.scale);
                            break;
                        }

                        case 49:
                        {
                            newObject = UccwObjectFactory.createSeriesClock(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);

                            SeriesClockProperties seriesClockProperties =
                                    (SeriesClockProperties) newObject.properties;
                            textObjectMapper.mapTextSeriesProperties(seriesClockProperties, oldObject);

                            // The AM/PM length 5 and right series length 7 are fixed values, not
                            // read from the old entry. They are set after the series mapping, so
                            // these are the values that remain.
                            seriesClockProperties.setColor3(oldObject.color3);
                            seriesClockProperties.setAmpmLength(5);
                            seriesClockProperties.getSeriesEffectProperties().setRightSeriesLength(7);

                            break;
                        }
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        {
                            // Ids 50 to 56 need only the common and text-series mappings, with
                            // nothing added afterwards.
                            newObject = UccwObjectFactory.createTextObjectSeries(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);

                            TextObjectSeriesProperties textObjectSeriesProperties =
                                    (TextObjectSeriesProperties) newObject.properties;
                            textObjectMapper.mapTextSeriesProperties(textObjectSeriesProperties, oldObject);

                            break;
                        }
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 71:
                        {
                            newObject = UccwObjectFactory.createTextObject(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);
                            textObjectMapper.mapTextProperties((TextObjectProperties) newObject.
                                    properties, oldObject);

                            TextObjectProperties textObjectProperties = (TextObjectProperties) newObject.properties;

                            // Gmail ids 67 to 71 store the account and label as a JSON string in
                            // the text field, written with MyApplication.jsonWriter.
                            GmailTextProvider.GmailObjectMeta meta = new GmailTextProvider.GmailObjectMeta();
                            meta.setAccount(oldObject.accountName);
                            meta.setLabel(oldObject.labelName);

                            String gmailObjectText = null;
                            try {
                                gmailObjectText = MyApplication.jsonWriter.writeValueAsString(meta);
                            } catch (JsonProcessingException ignored) {

                            }

                            // On a JsonProcessingException, gmailObjectText is still null, and
                            // that null is what setText receives.
                            textObjectProperties.setText(gmailObjectText);
                            break;
                        }
                        case 73:
                        {
                            newObject = UccwObjectFactory.createTextObject(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);
                            textObjectMapper.mapTextProperties((TextObjectProperties) newObject.
                                    properties, oldObject);

                            TextObjectProperties textObjectProperties = (TextObjectProperties) newObject.properties;

                            TimeTextProvider.TimeObjectMeta timeObjectMeta = new TimeTextProvider.
                                    TimeObjectMeta();

                            // The time id turns its old hour format into a code with getFormatCode
                            // under leading argument 4. The separator is copied as-is, and the
                            // text becomes the JSON from TimeTextProvider.toJson.
                            timeObjectMeta.setHourFormat(TextProviderMapper.getFormatCode(
                                    4,
                                    oldObject.calendarBehaviourImplementation.format));
                            timeObjectMeta.setSeparator(oldObject.separator);

                            textObjectProperties.setText(TimeTextProvider.toJson(timeObjectMeta));

                            break;
                        }
                        case 74:
                        {
                            newObject = UccwObjectFactory.createTextObject(uccwSkin, null);

                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);
                            textObjectMapper.mapTextProperties((TextObjectProperties) newObject.
                                    properties, oldObject);

                            TextObjectProperties textObjectProperties = (TextObjectProperties) newObject.properties;

                            DateTextProvider.DateObjectMeta dateObjectMeta = new DateTextProvider.
                                    DateObjectMeta();

                            // The date id converts day, month, year and weekday formats with
                            // getFormatCode, each under its own leading argument (3, 1, 0 and 2).
                            // Layout and the three separators are copied as-is. Each
                            // implementation field read here must be non-null for this id.
                            dateObjectMeta.setDayFormat(TextProviderMapper.getFormatCode(
                                    3,
                                    oldObject.dayImplementation.format));
                            dateObjectMeta.setMonthFormat(TextProviderMapper.getFormatCode(
                                    1,
                                    oldObject.monthImplementation.format));
                            dateObjectMeta.setYearFormat(TextProviderMapper.getFormatCode(
                                    0,
                                    oldObject.yearImplementation.format));
                            dateObjectMeta.setDayOfTheWeekFormat(TextProviderMapper.
                                    getFormatCode(
                                            2,
                                            oldObject.dayOfTheWeekImplementation.format)
                            );
                            dateObjectMeta.setLayoutFormat(oldObject.layoutImplementation.format);
                            dateObjectMeta.setSeparator(oldObject.separator);
                            dateObjectMeta.setSeparator2(oldObject.separator2);
                            dateObjectMeta.setSeparator3(oldObject.separator3);

                            // The finished date settings replace the text set by mapTextProperties
                            // with DateTextProvider's JSON form.
                            textObjectProperties.setText(DateTextProvider.toJson(dateObjectMeta));
                            break;
                        }

                        case 75:
                        {
                            newObject = UccwObjectFactory.createTextObjectMultiline(uccwSkin, null);
                            TextObjectMapper textObjectMapper = new TextObjectMapper();
                            textObjectMapper.mapCommonProperties(newObject, oldObject);
                            TextObjectMultilineProperties properties =
                                    (TextObjectMultilineProperties) newObject.properties;
                            textObjectMapper.mapTextProperties(properties, oldObject);
                            // Multiline text adds the old text width and line limit after the
                            // ordinary text mapping.
                            properties.setTextWidth(oldObject.textWidth);
                            properties.setMaxLines(oldObject.maxLines);
                            break;
                        }

                        case 10:
                            // Id 10 is split by mode. analog_standard and analog_arc each break
                            // out; any other mode falls through to default, like an unknown id.
                            if ("analog_standard".equals(oldObject.mode)) {
                                newObject = UccwObjectFactory.createStandardAnalogClockObject(uccwSkin, null);
                                AnalogClockMapper analogClockMapper = new AnalogClockMapper();
                                analogClockMapper.mapCommonProperties(newObject, oldObject);
                                StandardAnalogClockProperties standardAnalogClockProperties =
                                        (StandardAnalogClockProperties) newObject.properties;
                                analogClockMapper.mapStepAndHourModes(standardAnalogClockProperties, oldObject);
                                standardAnalogClockProperties.setScale(oldObject.scale);
                                // A set default flag replaces the stored hand address with the
                                // bundled asset path; otherwise the old address is kept. Hour and
                                // minute hands are decided separately.
                                if (oldObject.isHourHandImageDefault) {
                                    standardAnalogClockProperties.setHourHandImageAddress("assets://defaultAnalogClockHands/hour.png");
                                } else {
                                    standardAnalogClockProperties.setHourHandImageAddress(
                                            oldObject.hourhandImageAddress);
                                }

                                if (oldObject.isMinuteHandImageDefault) {
                                    standardAnalogClockProperties.setMinuteHandImageAddress("assets://defaultAnalogClockHands/minute.png");
                                } else {
                                    standardAnalogClockProperties.setMinuteHandImageAddress(
                                            oldObject.minuteHandImageAddress);
                                }
                                break;
                            } else if ("analog_arc".equals(oldObject.mode)) {
                                newObject = UccwObjectFactory.createArcAnalogClockObject(uccwSkin, null);
                                AnalogClockMapper analogClockMapper = new AnalogClockMapper();
                                analogClockMapper.mapCommonProperties(newObject, oldObject);
                                ArcAnalogClockProperties arcAnalogClockProperties =
                                        (ArcAnalogClockProperties) newObject.properties;
                                analogClockMapper.mapStepAndHourModes(arcAnalogClockProperties, oldObject);

                                // Arc clocks copy radius, width and colour for both hands directly
                                // from the old fields.
                                arcAnalogClockProperties.setHourRadius(oldObject.hour_radius);
                                arcAnalogClockProperties.setMinuteRadius(oldObject.minute_radius);
                                arcAnalogClockProperties.setHourWidth(oldObject.hour_width);
                                arcAnalogClockProperties.setMinuteWidth(oldObject.minute_width);
                                arcAnalogClockProperties.setHourColor(oldObject.hour_color);
                                arcAnalogClockProperties.setMinuteColor(oldObject.minute_color);
                                break;
                            }
                            // Any other clock mode is handled like an unknown id
                        default:
                        {
                            // newObject stays null unless the hotspot test passes, and a null
                            // result is not added to the list.
                            newObject = null;

                            // Skip the placeholder hotspot id -999, hotspots without a type
                            // and, unless of type 1, hotspots with a blank intent
                            if (oldObject.hotspot_id != OldWidgetObject.INVALID_ID && oldObject.type != -1
                                    && (oldObject.type == 1 || !MyStringUtils
                                    .isBlank(oldObject.mIntent))) {
                                // For example, hotspot_id 3 with type 1 and a blank mIntent passes
                                // the test, while the same entry with type 0 does not.
                                newObject = UccwObjectFactory.createHotspotObject(uccwSkin, null);
                                UccwObjectMapper uccwObjectMapper = new HotspotMapper();
                                Context skinContext = uccwSkin.context;
                                uccwObjectMapper.mapCommonProperties(newObject, oldObject);

                                HotspotProperties properties = (HotspotProperties) newObject.properties;
                                properties.setName(skinContext.getString(R.string.hotspot));
                                properties.setType(oldObject.type);

                                // Width and height come from the old dimensions point, set after
                                // the common mapping.
                                properties.setWidth(oldObject.dimensions.x);
                                properties.setHeight(oldObject.dimensions.y);

                                int internalHotspotType = oldObject.internalHotspotType;
                                // A negative internal hotspot type is clamped to 0; for example,
                                // -1 becomes 0.
                                if (internalHotspotType < 0) {
                                    internalHotspotType = 0;
                                }

                                properties.setUccwHotspotType(internalHotspotType);

                                if (oldObject.type == 0 && MyStringUtils.isBlank(oldObject.mIntent)) {
                                    properties.setIntent(
                                            skinContext.getPackageManager().
                                                    getLaunchIntentForPackage(oldObject.
                                                            pkgName).toUri(Intent.URI_INTENT_SCHEME));
                                } else {
                                    properties.setIntent(oldObject.mIntent);
                                }

                                properties.setShape(oldObject.hotspot_shape);

                                // Every converted hotspot receives the same drawing order, 9999.
                                properties.setDrawingOrder(9999);
                            }
                            break;
                        }
                    }
                }

                if (newObject != null) {
                    objects.add(newObject);
                }
            }
        }

        // A separate pass after conversion: each metadata entry writes its sdadd_string, so when
        // there are several, the last one in array order is kept.
        for (OldWidgetObject object : oldWidgetInfo.widgetObjects) {
            if (object != null && object.isMetaData()) {
                uccwSkinMetaData.setSDcardRootAddress(object.sdadd_string);
            }
        }
    }

    /**
     * Both separator characters count on every platform, so Windows-style and Unix-style skin
     * paths are split the same way.
     */
    private static boolean isSeparator(char ch) {
        return ch == '/' || ch == '\\';
    }
}

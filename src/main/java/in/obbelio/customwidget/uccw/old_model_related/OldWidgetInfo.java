/*
 * Loads an older-format skin into an array of OldWidgetObject and records which of two older
 * layouts it came from. Both read methods first parse the source with the shared Jackson reader
 * and set the version to version_2. If that parse throws IOException, they pass the input to
 * OldestWidgetInfo and set version_1. getWidgetObject and getNumberOfObjects only read the array,
 * so before a read method runs they return null and 0.
 */
package in.obbelio.customwidget.uccw.old_model_related;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class OldWidgetInfo {

    private Context context;
    private String uccwSkinVersion;
    public OldWidgetObject[] mOldWidgetObjects;

    public OldWidgetInfo(Context context) {
        this.context = context;
    }

    public String getUccwSkinVersion() {
        return uccwSkinVersion;
    }

    public void readFromOldFormatForApkSkin(
            UccwSkinInfo uccwSkinInfo) {
        try {
            mOldWidgetObjects = MyApplication.getJacksonReader().withType(OldWidgetObject[].class).
                    readValue(UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile(context,
                            uccwSkinInfo));
            uccwSkinVersion = "version_2";
        } catch (IOException e) {
            // The fallback opens a new stream instead of reusing the one the failed parse already
            // read from.
            mOldWidgetObjects = new OldestWidgetInfo(context).tryReadingOldestSkinFormat(
                    UccwFileUtils.getInputStreamForApkSkinFirstCheckingLocalFile(context, uccwSkinInfo));
            uccwSkinVersion = "version_1";
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void readFromOldFormat(File file) {
        try {
            mOldWidgetObjects = MyApplication.getJacksonReader().
                    withType(OldWidgetObject[].class).readValue(file);
            uccwSkinVersion = "version_2";
        } catch (IOException e) {
            mOldWidgetObjects = new OldestWidgetInfo(context).tryReadingOldestSkinFormat(file);
            uccwSkinVersion = "version_1";
        }
    }

    @NonNull
    @Override
    public String
    toString() {
        return "OldWidgetInfo{" +
                "mContext=" + context +
                ", mUccwSkinVersion='" + uccwSkinVersion + '\'' +
                ", mOldWidgetObjects=" + Arrays.toString(mOldWidgetObjects) +
                '}';
    }


    /**
     * A linear search that returns the first entry with a matching id and skips null entries. It
     * returns null if nothing was read or no entry matches.
     */
    @Nullable
    public OldWidgetObject getWidgetObject(int id) {
        if (mOldWidgetObjects != null) {
            for (OldWidgetObject oldWidgetObject : mOldWidgetObjects) {
                if (oldWidgetObject != null) {
                    if (oldWidgetObject.id == id) {
                        return oldWidgetObject;
                    }
                }
            }
        }
        return null;
    }

    public int getNumberOfObjects() {
        // Null entries are counted too, because this is the raw array length.
        return mOldWidgetObjects == null ? 0 : mOldWidgetObjects.length;
    }
}

/*
 * Keeps per-widget state keyed by app widget id in two maps, skin infos and size metadata. Each
 * map is loaded from its own JSON private file at construction and written back whole by the
 * matching put. Reads only touch the in-memory maps, though getMeta can create and save a default
 * entry. trimTo drops ids that are no longer listed, and updatePackageInfo re-applies a skin whose
 * package name matches one in use.
 */
package in.obbelio.customwidget.appwidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_skins_helper.RestoreSkins;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.util.MyFileUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;

public class AppWidgetsOnHomescreen {

    private Context context;

    /**
     * Null only until the constructor assigns it; after that it is always a ConcurrentHashMap, so
     * null keys and values are rejected.
     */
    @Nullable
    private Map<Integer, UccwSkinInfo> skinInfos;

    @Nullable
    private Map<Integer, AppWidgetOnHomescreenMeta> metas;

    public AppWidgetsOnHomescreen(Context context) {
        this.context = context;

        // The loader yields a HashMap or null; the result is copied into a ConcurrentHashMap so
        // the iterators in trimTo and updatePackageInfo do not throw
        // ConcurrentModificationException if the map changes while they walk it.
        skinInfos = MyFileUtils.inflateJsonFromPrivateFile(
                this.context, new TypeReference<HashMap<Integer, UccwSkinInfo>>
                        () {}, APPWIDGETS_SKIN_INFOS_FILE);

        if(skinInfos == null){
            skinInfos = new ConcurrentHashMap<>();
        } else {
            skinInfos = new ConcurrentHashMap<>(skinInfos);
        }

        // Same load-and-copy step as for skin infos, using the meta file.
        metas = MyFileUtils.inflateJsonFromPrivateFile(
                this.context, new TypeReference<HashMap<Integer, AppWidgetOnHomescreenMeta>>
                        () {}, APPWIDGETS_META_FILE);

        if(metas == null){
            metas = new ConcurrentHashMap<>();
        } else {
            metas = new ConcurrentHashMap<>(metas);
        }
    }

    /**
     * A null skin removes the entry because ConcurrentHashMap refuses null values. Either way the
     * whole map is rewritten to the skin file, so each call costs a full save.
     */
    public void put(int appWidgetId, @Nullable UccwSkinInfo skinInfo) {

        if (skinInfo == null) {
            skinInfos.remove(appWidgetId);
        } else {
            skinInfos.put(appWidgetId, skinInfo);
        }
        MyFileUtils.saveJsonToPrivateFile(context, AppWidgetsOnHomescreen.APPWIDGETS_SKIN_INFOS_FILE, skinInfos);
    }

    /**
     * There is no null branch here, so a null meta makes the map throw NullPointerException before
     * anything is saved.
     */
    public void put(int appWidgetId, AppWidgetOnHomescreenMeta meta) {

        metas.put(appWidgetId, meta);
        MyFileUtils.saveJsonToPrivateFile(context, AppWidgetsOnHomescreen.APPWIDGETS_META_FILE, metas);
    }

    /**
     * can return null
     * @param appWidgetId appWidgetId
     * @return UccwSkinInfo
     */
    @Nullable
    public UccwSkinInfo getSkinInfo(int appWidgetId) {
        return skinInfos.get(appWidgetId);
    }

    /**
     * Never returns null: a missing id gets a 0 x 0 meta, which is stored and saved through put,
     * and isUpdateRequired returns true for it.
     */
    public AppWidgetOnHomescreenMeta getMeta(int appWidgetId) {

        AppWidgetOnHomescreenMeta meta = metas.get(appWidgetId);

        if (meta == null) {
            meta = new AppWidgetOnHomescreenMeta(0, 0);
            put(appWidgetId, meta);
        }

        return meta;
    }

    /**
     * Iterator.remove drops entries while the map is being walked, and each entry costs a linear
     * scan of appWidgetIds. An empty array clears both maps. Only memory changes here; the files
     * catch up on the next put of each kind.
     */
    public void trimTo(int[] appWidgetIds) {
        // Remove all information that is not there in appWidgetIds.
        Iterator<Map.Entry<Integer, UccwSkinInfo>> iterator = skinInfos.entrySet().iterator();
        while(iterator.hasNext()){
            int appWidgetId = iterator.next().getKey();

            if (!ArrayUtils.contains(appWidgetIds, appWidgetId)) {
                iterator.remove();
            }
        }

        Iterator<Map.Entry<Integer, AppWidgetOnHomescreenMeta>> iterator1 = metas.entrySet().iterator();
        while(iterator1.hasNext()){
            int appWidgetId = iterator1.next().getKey();

            if (!ArrayUtils.contains(appWidgetIds, appWidgetId)) {
                iterator1.remove();
            }
        }
    }

    /**
     * Only the first skin whose apk skin package equals packageName is used, even if several
     * widgets share it; a null name matches nothing.
     */
    public void updatePackageInfo(String packageName) {

        UccwSkinInfo skinInfo = null;

        if (packageName != null){
            for(UccwSkinInfo info: skinInfos.values()) {
                if(packageName.equals(info.getPackageNameOfApkSkin())) {
                    skinInfo = info;
                    break;
                }
            }
        }

        // The skin is restored first, then its data directory, found by the same package name, is
        // deleted.
        if (skinInfo != null) { //If skin is applied, restore.

            RestoreSkins.restoreApkSkin(context, skinInfo);
            MyFileUtils.deleteDirectory(UccwFileUtils.getApkSkinDataDirectory(context, skinInfo.getPackageNameOfApkSkin()));
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "AppWidgetsOnHomescreen { \n\n" +
                "\"mContext\": \"" + context + "\"," +
                "\n\n\"" + "mInfoMap" + "\": \"" + skinInfos + "\"," +
                "\n\n\"" + "mMetaMap" + "\": \"" + metas + "\"" +
                "}" ;
    }

    /**
     * Width and height are serialized under the JSON property names on the accessors; the
     * no-argument constructor leaves both at 0.
     */
    public static class AppWidgetOnHomescreenMeta implements ProguardObfuscationSafe {

        private int width, height;

        public AppWidgetOnHomescreenMeta() {}

        public AppWidgetOnHomescreenMeta(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @JsonProperty("width")
        public int getWidth() {
            return width;
        }

        @JsonProperty("width")
        public void setWidth(int mWidth) {
            this.width = mWidth;
        }

        @JsonProperty("height")
        public int getHeight() {
            return height;
        }

        @JsonProperty("height")
        public void setHeight(int mHeight) {
            this.height = mHeight;
        }

        @Override
        @NonNull
        public String toString() {
            return "AppWidgetOnHomescreenMeta {\n"
                    + "\"" + "mWidth" + "\": \"" + width + "\",\n"
                    + "\"" + "mHeight" + "\": \"" + height  + "\"" +
                    "}" ;
        }

        /**
         * True when either side is zero or negative, for example the 0 x 0 default created by
         * getMeta.
         */
        public boolean isUpdateRequired() {
            return getWidth() <= 0 || getHeight() <= 0;
        }
    }

    /**
     * Private file names used both for loading in the constructor and for saving in put.
     */
    public static final String APPWIDGETS_SKIN_INFOS_FILE = "appwidgets_skin_infos_file";
    public static final String APPWIDGETS_META_FILE = "appwidgets_meta_file";
}

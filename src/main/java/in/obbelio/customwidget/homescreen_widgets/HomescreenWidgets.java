/*
 * Keeps two maps keyed by widget id: the skin each widget shows and the size each widget was last
 * measured at. Both maps are loaded from their files when the object is built. Each put writes the
 * whole changed map back to its file, and retainWidgets drops entries for ids that are no longer
 * in the list it is given. HomescreenWidgetMeta is the size record, with Jackson property names
 * width and height.
 */
package in.obbelio.customwidget.homescreen_widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.util.MyFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("WeakerAccess")
public class HomescreenWidgets {

    public Context mContext;
    @Nullable
    public Map<Integer, UccwSkinInfo> mInfoMap;
    @Nullable
    public Map<Integer, HomescreenWidgetMeta> mMetaMap;


    public HomescreenWidgets(Context context) {
        mContext = context;

        // A null result starts an empty map. A loaded HashMap is copied into a ConcurrentHashMap,
        // so any later put with a null key or value throws.
        mInfoMap = MyFileUtils.readFromFile(mContext,
                new TypeReference<HashMap<Integer, UccwSkinInfo>>() {
                }, "appwidgets_skin_infos_file");
        if (mInfoMap == null) {
            mInfoMap = new ConcurrentHashMap<>();
        } else {
            mInfoMap = new ConcurrentHashMap<>(mInfoMap);
        }

        mMetaMap = MyFileUtils.readFromFile(mContext,
                new TypeReference<HashMap<Integer, HomescreenWidgetMeta>>() {
                }, "appwidgets_meta_file");
        if (mMetaMap == null) {
            mMetaMap = new ConcurrentHashMap<>();
        } else {
            mMetaMap = new ConcurrentHashMap<>(mMetaMap);
        }
    }

    /**
     * Writes the whole meta map to appwidgets_meta_file on every call, so the file matches memory
     * after a put.
     */
    public void putMeta(int id, HomescreenWidgetMeta meta) {
        mMetaMap.put(id, meta);
        MyFileUtils.writeToFile(mContext, "appwidgets_meta_file", mMetaMap);
    }

    /**
     * Points the widget at a skin file given by its full path and rewrites the skin infos file.
     */
    public void setSkinInfoForId(int id, File skinFile) {
        mInfoMap.put(id, UccwSkinInfo.general(skinFile.toString()));
        MyFileUtils.writeToFile(mContext, "appwidgets_skin_infos_file", mInfoMap);
    }

    /**
     * Removes from both maps each id that is not in allWidgetIds, using iterators over the
     * ConcurrentHashMap views, which allow removal during iteration. Only memory changes here;
     * each file keeps its old entries until the next put writes that map out.
     */
    public void retainWidgets(int[] allWidgetIds) {
        Iterator<Map.Entry<Integer, UccwSkinInfo>> infoMapIterator = mInfoMap.entrySet().iterator();

        while (infoMapIterator.hasNext()) {
            int id = infoMapIterator.next().getKey();
            if (!ArrayUtils.contains(allWidgetIds, id)) {
                infoMapIterator.remove();
            }
        }

        Iterator<Map.Entry<Integer, HomescreenWidgetMeta>> metaMapIterator = mMetaMap.entrySet().iterator();

        while (metaMapIterator.hasNext()) {
            int id = metaMapIterator.next().getKey();
            if (!ArrayUtils.contains(allWidgetIds, id)) {
                metaMapIterator.remove();
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "HomescreenWidgets { \n" +
                "\n\"mContext\": \"" + mContext + "\"," +
                "\n\n\"mInfoMap\": \"" + mInfoMap + "\"," +
                "\n\n\"mMetaMap\": \"" + mMetaMap + "\"" +
                "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static class HomescreenWidgetMeta implements ProguardObfuscationSafe {

        private int mWidth;
        private int mHeight;

        public HomescreenWidgetMeta() {
        }

        public HomescreenWidgetMeta(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        @JsonProperty("height")
        public int getHeight() {
            return mHeight;
        }

        @JsonProperty("width")
        public int getWidth() {
            return mWidth;
        }

        /**
         * True while either side is zero or negative, for example a meta of 0 by 200 or one built
         * with the empty constructor.
         */
        public boolean isUpdateRequired() {
            return getWidth() <= 0 || getHeight() <= 0;
        }

        @JsonProperty("height")
        public void setHeight(int height) {
            mHeight = height;
        }

        @JsonProperty("width")
        public void setWidth(int width) {
            mWidth = width;
        }

        @NonNull
        @Override
        public String toString() {
            return "HomescreenWidgetMeta {" +
                    "\n\"mWidth\": \"" + mWidth + "\"," +
                    "\n\"mHeight\": \"" + mHeight + "\"" +
                    '}';
        }
    }
}

/*
 * Loads typefaces from app or package assets or from files, and keeps them in the application-wide
 * LRU cache held by MyApplication. getTypeface picks the source by type, builds a cache key, and
 * returns the default typeface on any load failure. getDefault creates that default once and
 * caches it under a reserved key. Failed loads are not cached, so they are retried on the next
 * call.
 */
package in.obbelio.customwidget.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.annotation.Nullable;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

public class TypefaceUtils {
    private static final String DEFAULT_TYPEFACE_KEY = "default_typeface_for_app";

    public static final int TEXT_TYPEFACE_TYPE_EXTERNAL = 0;
    public static final int TEXT_TYPEFACE_TYPE_ASSET = 1;

    public static Typeface loadFromFile(File file) {
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    @Nullable
    public static Typeface getTypeface(Context context,
                                              int type,
                                              String uri) {
        // Unknown type values fall to the default case and get the default typeface; the position
        // of default in the switch does not affect matching.
        switch (type){
            default:
                return getDefault();
            case TEXT_TYPEFACE_TYPE_ASSET: {
                if (context == null)
                    return TypefaceUtils.getDefault();

                // The package name is appended so the same asset path in this app and in a skin
                // package is cached separately; for example, "fonts/a.ttf" in package p gives the
                // key "fonts/a.ttfp".
                String cacheKey = uri + context.getPackageName();
                Typeface typeface = getCached(cacheKey);

                if (typeface == null) {
                    try {
                        typeface = Typeface.createFromAsset(context.getAssets(), uri);
                    } catch (RuntimeException e){
                        // falls back to the default typeface below
                    }

                    if (typeface != null) {
                        putCached(cacheKey, typeface);
                    } else {
                        typeface = getDefault();
                    }
                }

                return typeface;
            }
            case TEXT_TYPEFACE_TYPE_EXTERNAL:
                Log.d("uccw3.0", "in.obbelio.customwidget.util.TypefaceUtils.getTypefaceFromSDcard: " + uri);
                if (uri == null){
                    return TypefaceUtils.getDefault();
                }

                // External fonts are keyed by the raw path alone.
                Typeface typeface = getCached(uri);

                if (typeface == null) {
                    File file = new File(uri);
                    if (!file.exists()) {
                        // If the path is not an existing file, it is resolved through
                        // UccwFileUtils; if that file doesn't exist either, file becomes null.
                        file = UccwFileUtils.resolveFontFile(uri);
                        if (!file.exists()) {
                            file = null;
                        }
                    }

                    typeface = loadFromFile(file);

                    if (typeface != null) {
                        putCached(uri, typeface);
                    } else {
                        typeface = getDefault();
                    }
                }

                return typeface;
        }
    }

    public static Typeface getDefault(){
        Typeface typeface = getCached(DEFAULT_TYPEFACE_KEY);

        if (typeface == null){
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            putCached(DEFAULT_TYPEFACE_KEY, typeface);
        }

        return typeface;
    }

    /**
     * Null keys and values are skipped, because LruCache rejects them.
     */
    public static void putCached(@Nullable String key, @Nullable Typeface typeface) {
        if (key != null && typeface != null) {
            MyApplication.typefaceCache.cache.put(key, typeface);
        }
    }

    public static Typeface getCached(String key) {
        return MyApplication.typefaceCache.cache.get(key);
    }
}

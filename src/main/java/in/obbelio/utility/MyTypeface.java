/*
 * Turns a font path into an Android Typeface, checking the app-wide typeface memory cache before
 * loading from external storage or from the app's assets. createTypeface picks the load path from
 * the location code and builds a cache key that differs per location. A successful load is stored
 * through cacheTypeface. Whenever nothing loads, including a null path or a location other than
 * FILE or ASSET, the result falls back to the default normal typeface, so callers never need to
 * handle a failed load themselves.
 */
package in.obbelio.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.MyApplication;

import java.io.File;

public class MyTypeface {

    public static final int NEW_EXTERNAL_FONT = 2;
    public static final int ASSET = 1;
    public static final int FILE = 0;

    public static Typeface createTypeface(String fontPath, int location,
                                          Context context) {
        Typeface typeface = null;
        String cacheKey;
        if (fontPath != null) {
            switch (location) {
                case FILE:
                    // The "saved_skin" suffix keeps file-loaded entries apart from asset entries
                    // for the same path, since asset keys end with the package name instead.
                    cacheKey = fontPath + "saved_skin";
                    typeface = (Typeface) MyApplication.getTypefaceMemoryCache().get(cacheKey);
                    if (typeface == null) {
                        typeface = loadTypefaceFromFile(fontPath);
                        // cacheTypeface ignores a null typeface, so a failed file load is not
                        // cached and is retried on the next call.
                        cacheTypeface(typeface, cacheKey);
                    }
                    break;
                case ASSET:
                    if (context != null) {
                        cacheKey = fontPath + context.getPackageName();
                        typeface = (Typeface) MyApplication.getTypefaceMemoryCache().get(cacheKey);
                        if (typeface == null) {
                            // Any exception from createFromAsset, such as a missing asset, is
                            // swallowed and leaves typeface null, which leads to the default
                            // fallback below.
                            try {
                                typeface = Typeface.createFromAsset(
                                        context.getAssets(), fontPath);
                                cacheTypeface(typeface, cacheKey);
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
            }
        }
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }
        return typeface;
    }

    private static void cacheTypeface(Typeface typeface, String cacheKey) {
        if(cacheKey == null || typeface == null){
            return;
        }
        MyApplication.getTypefaceMemoryCache().put(cacheKey, typeface);
    }

    private static Typeface loadTypefaceFromFile(String fontPath) {
        Typeface typeface = null;
        String storageState = Environment.getExternalStorageState();
        // Fonts are read only when external storage is mounted read-write or read-only; otherwise
        // null is returned.
        if (storageState.contentEquals(Environment.MEDIA_MOUNTED)
                || storageState.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            try {
                File fontFile = new File(fontPath);
                // A path that does not exist as given is treated as relative to the fonts folder,
                // so "Roboto.ttf" becomes AppConstants.FONTS_FOLDER_PATH + "Roboto.ttf".
                if (!fontFile.exists()) {
                    fontFile = new File(AppConstants.FONTS_FOLDER_PATH + fontPath);
                }
                try {
                    // A RuntimeException from an unreadable or invalid font file leaves typeface
                    // null instead of propagating to the caller.
                    typeface = Typeface.createFromFile(fontFile);
                } catch (RuntimeException e) {
                }
            } catch (NullPointerException e) {
            }
        }
        return typeface;
    }

}

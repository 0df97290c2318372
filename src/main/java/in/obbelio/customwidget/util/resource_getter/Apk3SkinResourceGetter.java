/*
 * Reads resources of a version 3 skin package. Bitmaps go through ImageUtilsForApk3 with the skin
 * package context. Existence checks and streams go through Apk3SkinHelper's content provider
 * lookups instead of the asset manager used by the parent class.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.util.ImageUtilsForApk3;
import in.obbelio.customwidget.util.TypefaceUtils;

import java.io.InputStream;

public class Apk3SkinResourceGetter extends ApkSkinResourceGetter {
    /**
     *
     * @param context app context or widget context
     */
    public Apk3SkinResourceGetter(Context context, String skinPackageName)
    {
        super(context, skinPackageName);
    }

    public static Cursor getCursorForApk3Skins(Context context, String skinPackageName) {
        // Queries the root of the skin provider for the "file_names" column; the returned Cursor
        // may be null, and otherwise the caller must close it.
        Uri uri = Uri.parse("content://" + skinPackageName + ".uccw_skin_assets_provider/");
        return context.getContentResolver().query(
                uri, new String[]{"file_names"}, null, null, null);
    }

    @Override
    public Bitmap getBitmap(String path, int width, int height) {
        return mPkgContext == null ? null :
                ImageUtilsForApk3.getAssetsForApk3(mPkgContext, path, width, height);
    }

    @Override
    public Typeface getFont(Font font) {
        if (font.getType() == 1)
            return TypefaceUtils.getTypeface(mContext, 1, font.getPath());
        else {
            // Passes 2 as the mode where the parent passes 1, and falls back to the default
            // typeface when there is no package context.
            return mPkgContext == null ? TypefaceUtils.getDefaultTypeface() :
                    TypefaceUtils.getTypeface(mPkgContext, 2, font.getPath());
        }
    }

    @Override
    public Bitmap getBitmapForNumber(String pathFormat, String word, int width, int height) {
        return mPkgContext == null ? null :
                ImageUtilsForApk3.getAssetsForApk3(mPkgContext, pathFormat, word, width, height);
    }

    @Override
    public boolean isResourceExists(String fileName) {
        // The provider authority comes from mPkgContext's package name, so after the parent's
        // fallback to the app context, the app's own provider is queried.
        return Apk3SkinHelper.isResourceExists(mPkgContext, fileName);
    }

    @Override
    public InputStream getInputStream(String fileName) {
        return Apk3SkinHelper.inputStream(mPkgContext, fileName);
    }
}

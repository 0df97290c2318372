/*
 * Reads resources straight from an installed skin package's assets through a context created for
 * that package. Bitmaps go through ImageUtils and fonts through TypefaceUtils. Existence checks
 * and streams use the package context's AssetManager. Subclasses reuse mPkgContext and mPkgName
 * and override the lookups.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.util.ImageUtils;
import in.obbelio.customwidget.util.TypefaceUtils;

import java.io.IOException;
import java.io.InputStream;

public class ApkSkinResourceGetter extends ResourceGetter {
    protected Context mPkgContext;
    protected String mPkgName;

    /**
     *
     * @param context app context or widget context
     */
    public ApkSkinResourceGetter(Context context, String skinPackageName)
    {
        super(context);
        mPkgName = skinPackageName;
        try
        {
            // If the skin package is not installed, mPkgContext falls back to the app context, so
            // later lookups read the app's own assets instead of failing.
            mPkgContext = mContext.createPackageContext(mPkgName, Context.MODE_PRIVATE);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            mPkgContext = mContext;
        }
    }

    @Override
    public Bitmap getBitmap(String path, int width, int height) {
        return mPkgContext == null ? null :
                ImageUtils.getAssets(mPkgContext, path, width, height);
    }

    @Override
    public Typeface getFont(Font font) {
        // Type 1 fonts load through the app context; other types use the skin package context, or
        // the default typeface when that context is null.
        if (font.getType() == 1)
            return TypefaceUtils.getTypeface(mContext, 1, font.getPath());
        else {
            return mPkgContext == null ? TypefaceUtils.getDefaultTypeface() :
                    TypefaceUtils.getTypeface(mPkgContext, 1, font.getPath());
        }
    }

    @Override
    public Bitmap getBitmapForNumber(String pathFormat, String word, int width, int height) {
        return mPkgContext == null ? null :
                ImageUtils.getAssets(mPkgContext, pathFormat, word, width, height);
    }

    @Override
    public boolean isResourceExists(String fileName) {
        try {
            // Opens and closes a stream only to test that the asset is there; the
            // NullPointerException catch makes a null mPkgContext give false.
            mPkgContext.getAssets().open(fileName).close();
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public InputStream getInputStream(String fileName) {
        try {
            // The caller owns the returned stream and must close it; null means the asset could
            // not be opened.
            return mPkgContext.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }
}

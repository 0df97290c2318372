/*
 * Common base for loading skin bitmaps, typefaces, streams and existence checks, with one subclass
 * per kind of skin storage, chosen by ResourceGetterFactory. Subclasses share the Context passed
 * at construction.
 */
package in.obbelio.customwidget.resource_getter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import in.obbelio.customwidget.uccw_model.new_model.helper.Font;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceGetter {

    public Context context;

    public ResourceGetter(Context context){
        this.context = context;
    }

    public abstract Bitmap getBitmap(String fileName, int measuredWidth, int measuredHeight);

    public abstract Bitmap getFontBitmap(String packagePhoneId, String text, int measuredWidth, int measuredHeight);

    public abstract Typeface getTypeface(Font font);

    public abstract InputStream openStream(String path);

    public abstract boolean fileExists(String assetFileName);

    /**
     * Checks this app's own assets through context, not any skin package's. Opening and closing
     * the asset is the existence test, and a null context reports false.
     */
    public boolean isAssetPresent(String assetFileName) {
        try {
            AssetManager assetManager = context.getAssets();

            InputStream stream = assetManager.open(assetFileName);
            stream.close();
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

}

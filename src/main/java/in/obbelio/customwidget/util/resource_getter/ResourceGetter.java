/*
 * Defines the lookups that every skin source supplies (scaled bitmaps, numbered bitmaps, fonts,
 * existence checks and raw streams) and holds the context they share.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import in.obbelio.customwidget.uccw.new_model.helper.Font;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceGetter {
    protected Context mContext;

    protected ResourceGetter(Context context)
    {
        mContext = context;
    }

    public abstract Bitmap getBitmap(String path, int width, int height);
    public abstract Typeface getFont(Font font);
    public abstract Bitmap getBitmapForNumber(String pathFormat, String word, int width, int height);
    public abstract boolean isResourceExists(String fileName);
    public abstract InputStream getInputStream(String fileName);

    /**
     * Checks the app's own assets through mContext, whatever source the subclass reads, by opening
     * and closing the file; any failure gives false.
     */
    public boolean isResourceExistsInUccwAssets(String fileName) {
        try {
            mContext.getAssets().open(fileName).close();
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

}

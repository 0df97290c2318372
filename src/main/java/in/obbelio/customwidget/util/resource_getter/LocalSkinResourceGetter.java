/*
 * Reads skin resources from file system paths. Bitmaps come through ImageUtils.getFile, existence
 * through File.exists and streams through FileInputStream. Every font lookup uses the app context.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.util.ImageUtils;
import in.obbelio.customwidget.util.TypefaceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class LocalSkinResourceGetter extends ResourceGetter {

    public LocalSkinResourceGetter(Context context) {
        super(context);
    }

    @Override
    public Bitmap getBitmap(String path, int width, int height) {
        return ImageUtils.getFile(path, width, height);
    }

    @Override
    public Typeface getFont(Font font) {
        if (font.getType() == 1)
            return TypefaceUtils.getTypeface(mContext, 1, font.getPath());
        else {
            // Fonts other than type 1 pass mode 0 with the font path, where the APK getters use a
            // skin package context instead.
            return TypefaceUtils.getTypeface(mContext, 0, font.getPath());
        }
    }

    @Override
    public Bitmap getBitmapForNumber(String pathFormat, String word, int width, int height) {
        return ImageUtils.getFile(pathFormat, word, width, height);
    }

    @Override
    public boolean isResourceExists(String path) {
        return new File(path).exists();
    }

    @Override
    public InputStream getInputStream(String fileName) {
        try {
            // Returns null when the file is missing or cannot be opened; otherwise the caller must
            // close the stream.
            return new FileInputStream(new File(fileName));
        } catch (FileNotFoundException e) {
            return null;
        }
    }


}

/*
 * Serves resources for a skin stored as local files rather than inside another package. Images and
 * image-font digits go through ImageProvider URIs, and typefaces go through TypefaceUtils. Streams
 * and existence checks read the file system directly, using this app's own Context where one is
 * needed.
 */
package in.obbelio.customwidget.resource_getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.image.ImageProvider;
import in.obbelio.customwidget.typeface.TypefaceUtils;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class LocalSkinResourceGetter extends ResourceGetter {

    public LocalSkinResourceGetter(Context context) {
        super(context);
    }

    @Override
    @Nullable
    public Bitmap getBitmap(String fileImagePath, int measuredWidth, int measuredHeight){

        // ImageProvider.buildFileImageUri packs the file path and target size into a URI, which
        // ImageProvider.getBitmap then reads back.
        return new ImageProvider(context).getBitmap(
                ImageProvider.buildFileImageUri(fileImagePath,
                        measuredWidth,
                        measuredHeight)
        );
    }

    /**
     * @param phoneFontId directory of the image font
     */
    @Nullable
    @Override
    public Bitmap getFontBitmap(String phoneFontId, String number, int measuredWidth, int measuredHeight){

        ImageProvider provider = new ImageProvider(context);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("schmflmgfnts").authority("file_image_fonts").appendQueryParameter("dir", phoneFontId)
                .appendQueryParameter("number", number);
        return provider.getBitmap(builder.build());
    }

    @Override
    @Nullable
    public Typeface getTypeface(@NonNull Font font){

        if (font.getType() == TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET){
            return TypefaceUtils.getTypeface(
                    context,
                    TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET,
                    font.getPath());
        }

        // Any type other than asset is treated as a file path.
        return TypefaceUtils.getTypeface(
                context,
                TypefaceUtils.TEXT_TYPEFACE_TYPE_EXTERNAL,
                font.getPath()
        );
    }

    @Override
    @Nullable
    public InputStream openStream(@NonNull String path) {
        try {
            return new FileInputStream(new File(path));
        }
        catch (FileNotFoundException exception){
            // Missing or unreadable files give null, so callers must check the result.
            return null;
        }
    }

    @Override
    public boolean fileExists(@Nullable String assetFileName) {
        if (assetFileName == null)
            return false;

        return new File(assetFileName).exists();
    }

}

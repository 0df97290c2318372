/*
 * Resolves bitmaps, typefaces and raw streams for a skin shipped as a separate installed package.
 * The constructor tries to get that package's Context. When it can't, packageContext stays null
 * and each method falls back: font bitmaps become null, typefaces use the default, and streams and
 * existence checks read plain file paths. Regular bitmaps don't use packageContext; they go
 * through an ImageProvider URI keyed by the package name.
 */
package in.obbelio.customwidget.resource_getter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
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
import java.io.IOException;
import java.io.InputStream;

class ApkSkinResourceGetter extends ResourceGetter {

    public ImageProvider imageProvider;
    @Nullable
    public Context packageContext;
    public String packageName;

    public ApkSkinResourceGetter(Context context, String packageName){
        super(context);
        this.packageName = packageName;

        try {
            // Flags 0 gives a plain context for reading the package's resources and assets;
            // NameNotFoundException is thrown when no package has that name.
            packageContext =  context.createPackageContext(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageContext = null;
        }

        imageProvider = new ImageProvider(context);
    }

    @Override
    @Nullable
    public Bitmap getBitmap(String fileName, int measuredWidth, int measuredHeight){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("schmpksst").authority(packageName).appendQueryParameter("path", fileName)
                .appendQueryParameter("w", String.valueOf(measuredWidth))
                .appendQueryParameter("h", String.valueOf(measuredHeight));
        return imageProvider.getBitmap(builder.build());
    }

    @Nullable
    @Override
    public Bitmap getFontBitmap(String packagePhoneId, String text, int measuredWidth, int measuredHeight) {
        if (packageContext == null){
            return null;
        }

        return new ImageProvider(context).getBitmap(
                ImageProvider.buildNumberUri(packageName, packagePhoneId, text));
    }

    @Nullable
    @Override
    public Typeface getTypeface(@NonNull Font font){
        // Asset-type fonts are read from this app's own assets, not from the skin package.
        if (font.getType() == TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET){
            return TypefaceUtils.getTypeface(
                    context,
                    TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET,
                    font.getPath());
        }

        //if package context is null, show default system font in app and widget
        if (packageContext == null)
            return TypefaceUtils.getDefault();

        // Any other font type is still loaded as an asset, but from the skin package's assets.
        return TypefaceUtils.getTypeface(
                packageContext,
                TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET,
                font.getPath()
        );
    }

    @Override
    @Nullable
    public InputStream openStream(@NonNull String path) {
        // Without a package context there are no skin assets, so the path is read as a file.
        AssetManager assetManager = packageContext == null ? null : packageContext.getAssets();
        try {
            // Throwing here sends the missing-package case into the same file fallback as a
            // missing asset.
            if (assetManager == null)
                throw new IOException("Skin package not available");
            return assetManager.open(path);
        }
        catch (IOException exception){
            try {
                return new FileInputStream(new File(path));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    @Override
    public boolean fileExists(@Nullable String assetFileName) {
        if (assetFileName == null)
            return false;

        try {
            InputStream stream = packageContext.getAssets().open(assetFileName);
            stream.close();
            return true;
        } catch (IOException|NullPointerException exception) {
            return new File(assetFileName).exists();
        }
    }

}

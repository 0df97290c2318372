/*
 * Builders here and in ApkSkinImagesRequestHandler put the package name in the authority and the
 * path, or the image font directory and number, in query parameters; getBitmap reads them back and
 * dispatches on the scheme. Sized schemes go through a two-pass decode that samples by a power of
 * two toward w and h, schemes naming a package first resolve that package's context, and image
 * font schemes hand off to NumberBitmap. Every failure, from a missing package to a bad size
 * value, ends as null.
 */
package in.obbelio.customwidget.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import in.obbelio.customwidget.resource_getter.Apk3SkinUtils;

/**
 * Loads the bitmaps of skins from request URIs: the scheme tells where the image lives (a file, an
 * asset of this app, an asset of an installed skin package, an apk3 skin's provider, or digit
 * images of an image font), the authority names the skin package, the query the path and the
 * requested size.
 */
public class ImageProvider {

    /**
     * These strings are the contract between the URI builders and getBitmap, and
     * ApkSkinImagesRequestHandler accepts only the two skin asset schemes and the template scheme,
     * so each must stay equal on both sides.
     */
    public static final String SCHEME_FILE_IMAGE = "schmflmg";
    public static final String SCHEME_ASSET_IMAGE = "schmsst";
    public static final String SCHEME_APK_SKIN_ASSET = "schmpksst";
    public static final String SCHEME_APK3_SKIN_ASSET = "schmpk3sst";
    public static final String SCHEME_FILE_IMAGE_FONTS = "schmflmgfnts";
    public static final String SCHEME_APK_SKIN_IMAGE_FONTS = "schmpksstsmgfnts";
    public static final String SCHEME_APK3_SKIN_IMAGE_FONTS = "schmspk3stsmgfnts";
    public static final String SCHEME_TEMPLATE_THUMB = "tmpltsknthmb";

    public final Context context;

    public ImageProvider(Context context) {
        this.context = context;
    }

    public static Uri buildFileImageUri(String path, int width, int height) {
        // getBitmap ignores the authority for this scheme; only path, w and h are read.
        return new Uri.Builder().scheme(SCHEME_FILE_IMAGE).authority("file_image")
                .appendQueryParameter("path", path)
                .appendQueryParameter("w", String.valueOf(width))
                .appendQueryParameter("h", String.valueOf(height)).build();
    }

    /** An image among this app's own assets. */
    public static Uri buildAssetImageUri(String assetPath, int width, int height) {
        return new Uri.Builder().scheme(SCHEME_ASSET_IMAGE).authority("asset_image")
                .appendQueryParameter("path", assetPath)
                .appendQueryParameter("w", String.valueOf(width))
                .appendQueryParameter("h", String.valueOf(height)).build();
    }

    /** The digit images of a number, from the image font directory among the package's assets. */
    public static Uri buildNumberUri(String packageName, String dir, String number) {
        // Carries no size, so image font digits are never sampled.
        return new Uri.Builder().scheme(SCHEME_APK_SKIN_IMAGE_FONTS).authority(packageName)
                .appendQueryParameter("dir", dir)
                .appendQueryParameter("number", number).build();
    }

    /** The bitmap the URI asks for; null when it cannot be found or decoded. */
    @Nullable
    public Bitmap getBitmap(Uri uri) {
        String scheme = uri.getScheme();
        // A URI without a scheme, such as a bare path, cannot be dispatched and gives null.
        if (scheme == null) {
            return null;
        }
        try {
            switch (scheme) {
                case SCHEME_FILE_IMAGE:
                    return BitmapFactoryUtils.decodeSampledFile(uri.getQueryParameter("path"),
                            getSize(uri, "w"), getSize(uri, "h"));
                case SCHEME_ASSET_IMAGE:
                    return decodeSampled(context, uri.getQueryParameter("path"), false,
                            getSize(uri, "w"), getSize(uri, "h"));
                case SCHEME_TEMPLATE_THUMB:
                    // Template thumbnails read their path from a thumbnail parameter, not path,
                    // and always from this app's own assets.
                    return decodeSampled(context, uri.getQueryParameter("thumbnail"), false,
                            getSize(uri, "w"), getSize(uri, "h"));
                case SCHEME_APK_SKIN_ASSET:
                    return decodeSampled(getPackageContext(uri.getAuthority()), uri.getQueryParameter("path"),
                            false, getSize(uri, "w"), getSize(uri, "h"));
                case SCHEME_APK3_SKIN_ASSET:
                    // The true flag makes openAsset go through Apk3SkinUtils instead of the
                    // package's AssetManager.
                    return decodeSampled(getPackageContext(uri.getAuthority()), uri.getQueryParameter("path"),
                            true, getSize(uri, "w"), getSize(uri, "h"));
                case SCHEME_FILE_IMAGE_FONTS:
                    // File image fonts need no package context, so this NumberBitmap is built from
                    // the directory and number alone.
                    return new NumberBitmap(uri.getQueryParameter("dir"), uri.getQueryParameter("number"))
                            .getBitmap();
                case SCHEME_APK_SKIN_IMAGE_FONTS: {
                    NumberBitmap numberBitmap = new NumberBitmap(getPackageContext(uri.getAuthority()),
                            uri.getQueryParameter("dir"), uri.getQueryParameter("number"));
                    return numberBitmap.getBitmap();
                }
                case SCHEME_APK3_SKIN_IMAGE_FONTS: {
                    NumberBitmap numberBitmap = new NumberBitmap(getPackageContext(uri.getAuthority()),
                            uri.getQueryParameter("dir"), uri.getQueryParameter("number"));
                    // Set before getBitmap so the digits are read in APK3_SKIN mode; otherwise
                    // this case matches the one above.
                    numberBitmap.skinMode = NumberBitmap.Mode.APK3_SKIN;
                    return numberBitmap.getBitmap();
                }
                default:
                    return null;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // NameNotFoundException means the named package is not installed; RuntimeException
            // covers, e.g., a non-numeric w that getSize cannot parse. Both are logged and give
            // null.
            Log.d("uccw3.0", "ImageProvider.getBitmap: " + uri + ": " + e);
            return null;
        }
    }

    private Context getPackageContext(String packageName) throws PackageManager.NameNotFoundException {
        // A null authority or this app's own package uses the held context, skipping
        // createPackageContext.
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return context;
        }
        return context.createPackageContext(packageName, 0);
    }

    private static int getSize(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        // A missing size reads as 0, which the calculator treats as no limit on that side; w=abc
        // throws NumberFormatException, caught in getBitmap.
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Two passes over the asset: the bounds first, then the pixels at the fitting sample size. */
    @Nullable
    private static Bitmap decodeSampled(Context packageContext, String path, boolean apk3, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream bounds = openAsset(packageContext, path, apk3);
        if (bounds == null) {
            return null;
        }
        // The decoded result is discarded: with inJustDecodeBounds set, this pass only fills
        // outWidth and outHeight.
        BitmapFactoryUtils.decodeStreamAndClose(bounds, options);
        options.inSampleSize = BitmapInSampleSizeCalculator.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // The first stream was closed by the bounds pass, so the asset is opened again; if that
        // open fails the helper gets null and returns null.
        return BitmapFactoryUtils.decodeStreamAndClose(openAsset(packageContext, path, apk3), options);
    }

    @Nullable
    private static InputStream openAsset(Context packageContext, String path, boolean apk3) {
        if (apk3) {
            return Apk3SkinUtils.getAssetStream(packageContext, path);
        }
        try {
            return packageContext.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}

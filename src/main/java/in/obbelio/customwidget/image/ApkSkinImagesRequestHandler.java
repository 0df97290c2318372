/*
 * The static builders pack a package name as the URI authority and the thumbnail path and size as
 * query parameters. canHandleRequest claims four schemes, and load sends icon URIs to the package
 * manager and every other claimed scheme to ImageProvider. A null bitmap from either route becomes
 * an IOException, so Picasso sees a failed load rather than an empty result.
 */
package in.obbelio.customwidget.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Lets Picasso load the thumbnails and launcher icons of skins that come in installed skin
 * packages, and the thumbnails of the app's skin templates. Thumbnails are decoded by
 * {@link ImageProvider}.
 */
public class ApkSkinImagesRequestHandler extends RequestHandler {

    public static final String SCHEME_APK_ICON = "schmpkcn";

    private final Context context;

    public ApkSkinImagesRequestHandler(Context context) {
        // The application context is kept when there is one, so a handler held by Picasso does not
        // keep an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Uri buildApkThumbUri(String packageName, String thumbnailPath, int width, int height) {
        return buildThumbUri(ImageProvider.SCHEME_APK_SKIN_ASSET, packageName, thumbnailPath, width, height);
    }

    public static Uri buildApk3ThumbUri(String packageName, String thumbnailPath, int width, int height) {
        return buildThumbUri(ImageProvider.SCHEME_APK3_SKIN_ASSET, packageName, thumbnailPath, width, height);
    }

    public static Uri getApkIconUri(String packageName) {
        return new Uri.Builder().scheme(SCHEME_APK_ICON).authority(packageName).build();
    }

    /**
     * A null path is sent as an empty string; sizes go as decimal text, e.g. w=120&h=90, which
     * ImageProvider parses back, with 0 meaning no limit on that side.
     */
    private static Uri buildThumbUri(String scheme, String packageName, String thumbnailPath, int width, int height) {
        return new Uri.Builder().scheme(scheme).authority(packageName)
                .appendQueryParameter("path", thumbnailPath == null ? "" : thumbnailPath)
                .appendQueryParameter("w", String.valueOf(width))
                .appendQueryParameter("h", String.valueOf(height)).build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // A request without a URI is declined, so load never sees a null URI.
        if (data.uri == null) {
            return false;
        }
        String scheme = data.uri.getScheme();
        return ImageProvider.SCHEME_APK_SKIN_ASSET.equals(scheme)
                || ImageProvider.SCHEME_APK3_SKIN_ASSET.equals(scheme)
                || ImageProvider.SCHEME_TEMPLATE_THUMB.equals(scheme)
                || SCHEME_APK_ICON.equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Bitmap bitmap;
        if (SCHEME_APK_ICON.equals(request.uri.getScheme())) {
            bitmap = loadIcon(request.uri.getAuthority());
        } else {
            bitmap = new ImageProvider(context).getBitmap(request.uri);
        }
        if (bitmap == null) {
            throw new IOException("No image for " + request.uri);
        }
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }

    private Bitmap loadIcon(String packageName) throws IOException {
        Drawable drawable;
        try {
            drawable = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        // An icon that already holds a bitmap is returned as is; other drawables are drawn onto a
        // new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so each side is raised to at least 1, since
        // createBitmap rejects zero or negative sides.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

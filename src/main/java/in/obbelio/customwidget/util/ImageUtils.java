/*
 * Loads bitmaps from app assets, skin packages and files, downscaling them on decode and keeping
 * results in the app-wide memory cache in MyApplication. Each cached getter builds a string key
 * from its inputs and returns a cache hit directly. On a miss it decodes and stores only a
 * non-null result. Decoding takes two passes: a bounds-only pass fills outWidth and outHeight,
 * calculateInSampleSize picks a power-of-two factor, and a second pass with inJustDecodeBounds
 * false produces the pixels. The class also copies an image from a content Uri into a PNG file.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import in.obbelio.customwidget.MyApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Prefix also used by ImageUtilsForApk3 for its asset cache keys.
     */
    public static final String ASSETS_BITMAP_KEY = "ab_key";

    public static Bitmap getAppIconFromCache(String iconId) {
	if (iconId == null) {
	    return null;
	}

	return MyApplication.getBitmapFromMemCache("app_icon." + iconId);
    }

    public static void saveAppIconToCache(String iconId, Bitmap appIcon) {
	if (iconId == null || appIcon == null) {
	    return;
	}

	// Stored under "app_icon." plus the id, the same key getAppIconFromCache reads.
	MyApplication.addBitmapToMemoryCache("app_icon." + iconId,
		Bitmap.createBitmap(appIcon));
    }

    public static Bitmap getAssets(Context context, String assetName,
	    int desiredWidth, int desiredHeight) {

	if (context == null || assetName == null) {
	    return null;
	}

	Bitmap bitmap = null;
	// Width and height are appended with no separator: for package "p", asset "a.png" and size
	// 100x50, the key is "ab_keypa.png10050".
	String key =ASSETS_BITMAP_KEY + context.getPackageName() + assetName
		+ desiredWidth + desiredHeight;
	if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {

	    // The bounds pass reads only the image header, so the real size can set the sample factor
	    // before any pixels are allocated.
	    Options options = decodeAssetsInBounds(context, assetName);

	    options.inSampleSize = calculateInSampleSize(options, desiredWidth,
		    desiredHeight);

	    bitmap = getBitmapForAssets(context, assetName, options);
	    if (bitmap != null) {
		MyApplication.addBitmapToMemoryCache(key, bitmap);
	    }
	}

	return bitmap;
    }

    public static Bitmap getAssets(Context context, String skinPackageName, String assetName,
	    int desiredWidth, int desiredHeight) {

	if (context == null || skinPackageName == null) {
	    return null;
	}

	Bitmap bitmap = null;
	String key =ASSETS_BITMAP_KEY + context.getPackageName() + skinPackageName + assetName
		+ desiredWidth + desiredHeight;
	if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {

	    // Images from skin packages come from NumberBitmap rather than from this app's assets.
	    bitmap = NumberBitmap.apkSkin(context, skinPackageName, assetName, desiredWidth, desiredHeight)
		    .getBitmap();

	    if (bitmap != null) {
		MyApplication.addBitmapToMemoryCache(key, bitmap);
	    }
	}

	return bitmap;
    }

    /**
     * @return Bitmap decoded from input options. This function do not save to
     *         cache
     */
    public static Bitmap getBitmapForAssets(Context context, String assetName,
	    Options options) {

	Bitmap bitmap = null;
	// Reset because options from decodeAssetsInBounds still have inJustDecodeBounds true and would
	// otherwise return no pixels.
	options.inJustDecodeBounds = false;
	InputStream is = getAssetsStream(context, assetName);

	try {
	    // Running out of memory yields null instead of a crash, and the stream is still closed
	    // below.
	    bitmap = BitmapFactory.decodeStream(is, null, options);
	} catch (OutOfMemoryError e) {
	}

	if (is != null) {
	    try {
		is.close();
	    } catch (IOException exception) {
	    }
	}

	return bitmap;
    }

    public static Options decodeAssetsInBounds(Context context,
	    String assetName) {
	BitmapFactory.Options options = getOptionsToDecodeBounds();
	InputStream is = getAssetsStream(context, assetName);
	BitmapFactory.decodeStream(is, null, options);
	if (is != null) {
	    try {
		is.close();
	    } catch (IOException exception) {
	    }
	}
	return options;
    }

    /**
     * @param filePath
     *            absolute path of the file
     * @return Bitmap decoded from the file. Also saves the bitmap to the
     *         cache
     */
    public static Bitmap getFile(String filePath, int desiredWidth,
	    int desiredHeight) {
	if (filePath == null)
	    return null;

	Bitmap bitmap = null;
	// Sizes of zero or less are left out of the key, so "/a.png" at 0x0 is keyed "/a.png" and at
	// 100x50 is keyed "/a.png10050".
	String key = filePath + (desiredWidth > 0 ? desiredWidth : "")
		+ (desiredHeight > 0 ? desiredHeight : "");
	if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {
	    bitmap = decodeFile(filePath, desiredWidth, desiredHeight);

	    if (bitmap != null) {
		MyApplication.addBitmapToMemoryCache(key, bitmap);
	    }
	}

	return bitmap;
    }

    public static Bitmap getFile(String skinName, String filePath,
	    int desiredWidth, int desiredHeight) {
	if (skinName == null)
	    return null;

	Bitmap bitmap = null;
	String key = skinName + filePath
		+ (desiredWidth > 0 ? desiredWidth : "")
		+ (desiredHeight > 0 ? desiredHeight : "");
	if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {
	    bitmap = NumberBitmap.localSkin(skinName, filePath, desiredWidth, desiredHeight).getBitmap();

	    if (bitmap != null) {
		MyApplication.addBitmapToMemoryCache(key, bitmap);
	    }
	}

	return bitmap;
    }

    public static Options decodeFileInBounds(String filePath) {
	BitmapFactory.Options options = getOptionsToDecodeBounds();
	BitmapFactory.decodeFile(filePath, options);
	return options;
    }

    public static Bitmap decodeFile(String filePath, int desiredWidth,
	    int desiredHeight) {
	BitmapFactory.Options options = getOptionsToDecodeBounds();

	BitmapFactory.decodeFile(filePath, options);

	options.inSampleSize = calculateInSampleSize(options, desiredWidth,
		desiredHeight);
	options.inJustDecodeBounds = false;

	Bitmap bitmap = null;
	try {
	    bitmap = BitmapFactory.decodeFile(filePath, options);
	} catch (OutOfMemoryError e) {
	}

	return bitmap;
    }

    /**
     * Returns null when the asset cannot be opened, which is why callers check for null before
     * closing.
     */
    public static InputStream getAssetsStream(Context context, String assetName) {
	InputStream is = null;

	try {
	    is = context.getAssets().open(assetName);
	} catch (IOException exception) {
	}
	return is;

    }

    /**
     * To decode the bitmap efficiently
     * 
     * @param options
     *            options of the bitmap that was first decoded only in bounds
     * @param reqWidth
     *            in pixels, width to decode to, reqWidth = 0 || reqHeight = 0
     *            means no scaling
     * @param reqHeight
     *            in pixels, height to decode to
     * @return inSampleSize
     */
    public static int calculateInSampleSize(Options options, int reqWidth,
	    int reqHeight) {

	int sampleSize = 1;

	// A zero in either dimension means decode at full size with factor 1.
	if (reqWidth == 0 || reqHeight == 0) {// no scaling as per desired size
	    return sampleSize;
	}

	final int height = options.outHeight;
	final int width = options.outWidth;

	// Example: a 1000x800 image requested at 200x200 gives halves 500 and 400. At factor 1, both
	// exceed 200, so the factor doubles to 2. Then 400/2 = 200 is not above 200, so the loop stops
	// and returns 2, decoding to 500x400 with both sides at or above the request.
	if (height > reqHeight || width > reqWidth) {
	    final int halfHeight = height / 2;
	    final int halfWidth = width / 2;

	    /*
	     * Calculate the largest inSampleSize value that is a power of 2 and
	     * keeps both height and width larger than the requested height and
	     * width.
	     */

	    try {
		while ((halfHeight / sampleSize) > reqHeight
			&& (halfWidth / sampleSize) > reqWidth) {
		    sampleSize *= 2;
		}
	    } catch (ArithmeticException e) {
	    }
	}

	return sampleSize;
    }

    /**
     * Returns false when decoding or writing fails. An IOException from opening the Uri propagates
     * to the caller.
     */
    public static boolean saveUriImageToFile(Context context, Uri uri, int desiredWidth,
	    int desiredHeight, File outputFile) throws IOException {

	Bitmap bitmap = decodeBitmapFromUri(context, uri, desiredWidth, desiredHeight);
	return saveBitmapAsPng(bitmap, outputFile);
    }

    private static Bitmap decodeBitmapFromUri(Context context, Uri uri, int desiredWidth, int desiredHeight) throws IOException {
	Bitmap bitmap = null;
	// The same descriptor is decoded twice, first for bounds and then for pixels, and closed
	// afterwards.
	ParcelFileDescriptor parcelFileDescriptor =
		context.getContentResolver().openFileDescriptor(uri, "r");
	FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

	BitmapFactory.Options options = getOptionsToDecodeBounds();
	BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

	options.inSampleSize = calculateInSampleSize(options, desiredWidth,
		desiredHeight);
	options.inJustDecodeBounds = false;
	try {
	    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	} catch (OutOfMemoryError e) {
	}

	if (parcelFileDescriptor != null) {
	    parcelFileDescriptor.close();
	}

	return bitmap;
    }

    private static boolean saveBitmapAsPng(Bitmap bitmap,
	    File outputFile) {

	boolean saved = false;

	if (bitmap != null) {

	    // Any existing file is removed first so the new PNG replaces it.
	    if (outputFile.exists()){
		outputFile.delete();
	    }

	    FileOutputStream outputStream;
	    try {
		outputStream = new FileOutputStream(outputFile);
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);

		outputStream.flush();
		outputStream.close();
		// Reached only after the write, flush and close all succeed; any IOException leaves saved
		// false.
		saved = true;
	    } catch (FileNotFoundException e1) {
	    } catch (IOException e) {
	    }


	}

	return saved;
    }

    /**
     * Appends ".png" to the name, so "bg" in directory d becomes d/bg.png.
     */
    public static File getDestinationOfImageToCopy(File directory, String filename) {

	String name = filename + ".png";
	return new File(directory, name);
    }

    /**
     * Options for a full-size decode with no sampling.
     */
    public static Options getOptions(){
	Options options = new BitmapFactory.Options();
	options.inJustDecodeBounds = false;
	return options;
    }

    /**
     * Decoding with the returned options only sets
     * {@link Options#outHeight outHeight} and {@link Options#outWidth outWidth}
     * */
    public static Options getOptionsToDecodeBounds() {
	Options option = new BitmapFactory.Options();
	option.inJustDecodeBounds = true;
	return option;
    }
}

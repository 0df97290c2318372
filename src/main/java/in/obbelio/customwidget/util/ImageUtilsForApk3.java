/*
 * Loads bitmaps for apk3 skins with the same bounds-then-sample decoding as ImageUtils, but reads
 * streams through Apk3SkinHelper. Cache keys reuse ImageUtils.ASSETS_BITMAP_KEY in the same layout
 * as ImageUtils.getAssets. So an asset with the same name and size cached by either class is
 * returned by the other. Lookups by package go through NumberBitmap.apk3Skin.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.util.resource_getter.Apk3SkinHelper;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtilsForApk3 {

	public static Bitmap getAssetsForApk3(Context context,
			String assetName, int desiredWidth, int desiredHeight) {

		if (context == null || assetName == null) {
			return null;
		}

		Bitmap bitmap = null;
		String key = ImageUtils.ASSETS_BITMAP_KEY + context.getPackageName() + assetName
				+ desiredWidth + desiredHeight;
		if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {

			// The returned options already carry the sample factor computed from the asset's real
			// size.
			Options options = getSampledOptionsForAssets(context, assetName,
					desiredWidth, desiredHeight);

			bitmap = getBitmapForAssetsForApk3(context, assetName, options);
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
	public static Bitmap getBitmapForAssetsForApk3(Context context,String assetName, Options options) {

		// Must be false here because the options arrive from the bounds-only pass.
		options.inJustDecodeBounds = false;
		InputStream is = getAssetsStream(context, assetName);

		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

		if (is != null) {
			try {
				is.close();
			} catch (IOException exception) {
			}
		}

		return bitmap;
	}

	private static Options getSampledOptionsForAssets(Context context,
			String assetName, int desiredWidth, int desiredHeight) {
		Options options = ImageUtils.getOptionsToDecodeBounds();
		InputStream is = getAssetsStream(context, assetName);
		BitmapFactory.decodeStream(is, null, options);
		if (is != null) {
			try {
				is.close();
			} catch (IOException exception) {
			}
		}
		// A zero requested width or height gives factor 1, meaning full size.
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, desiredWidth,
				desiredHeight);
		return options;
	}

	public static InputStream getAssetsStream(Context context, String assetName) {
		return Apk3SkinHelper.getAssetsStream(context, assetName);
	}

	public static Bitmap getAssetsForApk3(Context context,
			String apkPackageName, String assetName, int desiredWidth,
			int desiredHeight) {

		if (context == null || apkPackageName == null) {
			return null;
		}

		Bitmap bitmap = null;
		// The skin package is part of the key, so the same asset name in different packages is
		// cached separately.
		String key = ImageUtils.ASSETS_BITMAP_KEY + context.getPackageName() + apkPackageName + assetName
				+ desiredWidth + desiredHeight;
		if ((bitmap = MyApplication.getBitmapFromMemCache(key)) == null) {

			bitmap = NumberBitmap.apk3Skin(context, apkPackageName, assetName, desiredWidth, desiredHeight)
					.getBitmap();

			if (bitmap != null) {
				MyApplication.addBitmapToMemoryCache(key, bitmap);
			}
		}

		return bitmap;
	}


}

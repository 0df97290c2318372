/*
 * Renders a string of characters as one bitmap by placing an image for each character side by
 * side, the image for character c being c.png under a directory. The mode picks the source: files
 * on local storage, or assets read through ImageUtils or ImageUtilsForApk3. getBitmap first
 * measures every image to size the canvas as the total width and the tallest height. It then draws
 * each image along the top edge at a running x offset. The characters come from the skinName
 * argument.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.TextPaint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class NumberBitmap {

	private String directory; // folder holding the digit images
	/**
	 * The characters of skinName, one image per character, drawn in this order.
	 */
	char[] digits;
	private String skinName;
	private Context context;

	public enum Mode {
		LOCAL_SKIN, APK_SKIN, APK3_SKIN
	}

	/**
	 * Stays LOCAL_SKIN unless an APK factory changes it. The context is set only for the APK
	 * modes, so local mode works without one.
	 */
	private Mode mode = Mode.LOCAL_SKIN;

	private NumberBitmap(String directory, String skinName) {
		this.directory = directory;
		this.skinName = skinName;
		this.digits = skinName.toCharArray();
	}

	private NumberBitmap(Context context, String directory, String skinName) {
		this(directory, skinName);
		this.context = context;
		mode = Mode.APK_SKIN;
	}

	public static NumberBitmap apkSkin(Context context, String directory,
			String skinName,
			int cornerRadius, int textColor) {
		return new NumberBitmap(context, directory, skinName);
	}

	/**
	 * Built like apkSkin and then switched to APK3_SKIN, so images are read through
	 * ImageUtilsForApk3.
	 */
	public static NumberBitmap apk3Skin(Context context, String directory,
			String skinName,
			int cornerRadius, int textColor) {
		NumberBitmap numberBitmap = new NumberBitmap(context, directory,
				skinName);
		numberBitmap.mode = Mode.APK3_SKIN;
		return numberBitmap;
	}

	public static NumberBitmap localSkin(String directory, String skinName,
			int cornerRadius, int textColor) {
		return new NumberBitmap(directory, skinName);
	}

	/**
	 * Returns null when skinName is empty, when a local file for any character is missing, or when
	 * measuring gives no positive size. For "12" with images of 20x30 and 18x32, the bitmap is
	 * 38x32, with "1" at x=0 and "2" at x=20. The shorter image leaves transparent space below it.
	 */
	public Bitmap getBitmap() {

		boolean digitsExist = true;

		int width = 0;
		int height = 0;
		int totalWidth = 0;

		if (digits.length > 0) {

			// Existence is checked only for local files; asset paths are not checked before
			// measuring.
			if (mode != Mode.APK_SKIN && mode != Mode.APK3_SKIN) {

				for (char ch : digits) {
					if (!getDigitFile(ch).exists()) {
						digitsExist = false;
						break;
					}
				}

			}

			if (digitsExist) {

				Point dimens = measureDigits();
				// Bitmap.createBitmap throws IllegalArgumentException for a width or height that
				// is not positive, so this case has to return before it.
				if (dimens.x <= 0 || dimens.y <= 0) {
					// Okay this is actually a hack. When measureDigits return
					// (0, 0). We simply return null.
					return null;
				}

				width = dimens.x;
				height = dimens.y;

				Bitmap bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);

				TextPaint paint = PaintUtils.getPaint();

				if (mode == Mode.LOCAL_SKIN) {
					for (char ch : digits) {

						File digitFile = getDigitFile(ch);
						Bitmap digitBitmap = ImageUtils.decodeFile(
								digitFile.toString(), 0, 0);

						if (digitBitmap != null) {
							// An image that fails to decode is skipped without moving x, so later
							// images shift left and leave empty width at the right.
							canvas.drawBitmap(digitBitmap, totalWidth, 0, paint);
							totalWidth += digitBitmap.getWidth();
						}
					}

					// Local mode returns here; both asset modes fall through to the return below
					// with the same bitmap.
					return bitmap;
				}

				else if (mode == Mode.APK_SKIN) {

					for (char ch : digits) {

						File digitFile = getDigitFile(ch);
						Bitmap digitBitmap = ImageUtils.getBitmapForAssets(
								context, digitFile.toString(),
								ImageUtils.getOptions());

						if (digitBitmap != null) {
							canvas.drawBitmap(digitBitmap, totalWidth, 0, paint);
							totalWidth += digitBitmap.getWidth();
						}
					}

				} else if (mode == Mode.APK3_SKIN) {
					for (char ch : digits) {

						File digitFile = getDigitFile(ch);
						Bitmap digitBitmap = ImageUtilsForApk3
								.getBitmapForAssetsForApk3(context,
										digitFile.toString(),
										ImageUtils.getOptions());

						if (digitBitmap != null) {
							canvas.drawBitmap(digitBitmap, totalWidth, 0, paint);
							totalWidth += digitBitmap.getWidth();
						}
					}
				}

				return bitmap;
			}
		}

		return null;

	}

	/**
	 * Returns the sum of the image widths as x and the largest image height as y, reading only the
	 * image headers.
	 */
	private Point measureDigits() {

		int totalSpace = 0;
		int digitHeight = 0;

		if (mode == Mode.LOCAL_SKIN) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without
			// allocating pixels.
			options.inJustDecodeBounds = true;

			for (char ch : digits) {

				File digitFile = getDigitFile(ch);
				BitmapFactory.decodeFile(digitFile.toString(), options);

				totalSpace = totalSpace + options.outWidth;

				if (options.outHeight > digitHeight) {
					digitHeight = options.outHeight;
				}

			}

		} else if (mode == Mode.APK_SKIN) {
			BitmapFactory.Options options = ImageUtils.getOptionsToDecodeBounds();
			for (char ch : digits) {
				File digitFile = getDigitFile(ch);
				InputStream stream = ImageUtils.getAssetsStream(context,
						digitFile.toString());

				BitmapFactory.decodeStream(stream, null, options);
				// Each asset stream is closed right after its bounds are read; a close failure is
				// only printed.
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				totalSpace = totalSpace + options.outWidth;

				if (options.outHeight > digitHeight) {
					digitHeight = options.outHeight;
				}

			}
		} else if (mode == Mode.APK3_SKIN) {
			BitmapFactory.Options options = ImageUtils.getOptionsToDecodeBounds();
			for (char ch : digits) {
				File digitFile = getDigitFile(ch);
				InputStream stream = ImageUtilsForApk3.getAssetsStream(context,
						digitFile.toString());

				BitmapFactory.decodeStream(stream, null, options);
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				totalSpace = totalSpace + options.outWidth;

				if (options.outHeight > digitHeight) {
					digitHeight = options.outHeight;
				}

			}
		}

		return new Point(totalSpace, digitHeight);

	}

	/**
	 * A directory "/skins/a" and '7' give "/skins/a/7.png"; the same path string is handed to the
	 * asset helpers in the APK modes.
	 */
	private File getDigitFile(char digit) {
		return new File(directory, digit + ".png");
	}

}

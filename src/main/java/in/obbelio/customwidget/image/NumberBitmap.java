/*
 * Builds one horizontal bitmap from per-character PNG images named "<char>.png" in a folder. In
 * LOCAL_SKIN mode the images come from the file system, in APK_SKIN mode from the app's assets,
 * and in APK3_SKIN mode through Apk3SkinUtils. getBitmap works in two passes. First it decodes
 * only image bounds to sum the widths and find the tallest height. Then it allocates an ARGB_8888
 * canvas of that size and draws each digit left to right. The three-argument constructor stores
 * the context that both asset modes need, and skinMode is public, so callers can change it before
 * getBitmap.
 */
package in.obbelio.customwidget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.resource_getter.Apk3SkinUtils;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class NumberBitmap {
    /**
     * Characters rendered in this order, each mapped to its own image file by getDigitFile.
     */
    public char[] digits;
    public String folder;
    public Context context;
    public enum Mode {
        LOCAL_SKIN, APK_SKIN, APK3_SKIN,
    }
    public Mode skinMode = Mode.LOCAL_SKIN;

    public NumberBitmap(Context context, String folder, @NonNull String digits) {
        this.folder = folder;
        this.digits = digits.toCharArray();
        this.context = context;
        // Passing a context switches away from the LOCAL_SKIN default, because asset reading needs
        // it; the two-argument constructor leaves context null.
        skinMode = Mode.APK_SKIN;
    }

    public NumberBitmap(String folder, @NonNull String numbers) {
        this.folder = folder;
        this.digits = numbers.toCharArray();
    }

    @NonNull
    public final File getDigitFile(char character) {
        // For example, folder "skin/num" and '7' give "skin/num/7.png"; in the asset modes the
        // same path string is used as the asset name.
        return new File(folder, character + ".png");
    }

    @Nullable
    public Bitmap getBitmap() {

        // An empty digit string yields null before any image is touched.
        if (digits.length < 1) return null;

        // True for both asset modes, so the existence check below runs only for LOCAL_SKIN, where
        // any missing digit file aborts with null.
        boolean skinExists = skinMode == Mode.APK_SKIN || skinMode == Mode.APK3_SKIN;

        // Local skins need every digit image to be present on disk
        if (!skinExists) {
            for (char character : digits) {
                if (!getDigitFile(character).exists()) return null;
            }
        }
        Log.d("uccw3.0", "NumberBitmap.getBitmap");

        int totalWidth = 0;
        int totalHeight = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; this one
        // options object is reused for every digit in the measuring loops.
        options.inJustDecodeBounds = true;

        if (skinMode == Mode.LOCAL_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);
                BitmapFactory.decodeFile(imageFile.toString(), options);
                // Width accumulates while height takes the maximum: digits 20x30, 24x32 and 20x30
                // give a 64x32 canvas.
                totalWidth += options.outWidth;
                if (options.outHeight > totalHeight) totalHeight = options.outHeight;
            }
        } else if (skinMode == Mode.APK_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);
                InputStream is = null;
                try {
                    is = context.getAssets().open(imageFile.toString());
                    BitmapFactory.decodeStream(is, null, options);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
                totalWidth += options.outWidth;
                if (options.outHeight > totalHeight) totalHeight = options.outHeight;
            }
        } else if (skinMode == Mode.APK3_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);

                InputStream inputStream = Apk3SkinUtils.getAssetStream(context, imageFile.toString());

                BitmapFactory.decodeStream(inputStream, null, options);

                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                totalWidth += options.outWidth;
                if (options.outHeight > totalHeight) totalHeight = options.outHeight;
            }
        }

        Point size = new Point(totalWidth, totalHeight);

        Log.d("uccw3.0", "NumberBitmap.getBitmap - digit dimens: " + size);

        // A zero width or height returns null, because Bitmap.createBitmap rejects non-positive
        // dimensions.
        if (size.x < 1 || size.y < 1) return null;

        Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = MyPaintUtils.newTextPaint();
        // Running x offset, advanced by the width of each digit actually drawn; a digit that fails
        // to decode is skipped, so later digits close up and unused space is left at the right.
        int left = 0;

        if (skinMode == Mode.LOCAL_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);
                Bitmap digitBitmap = BitmapFactoryUtils.decodeSampledFile(imageFile.toString(),
                        0, 0);
                if (digitBitmap != null) {
                    // Every digit is drawn at y 0, so digits shorter than the tallest are
                    // top-aligned.
                    canvas.drawBitmap(digitBitmap, left, 0, paint);
                    left += digitBitmap.getWidth();
                }
            }
        } else if (skinMode == Mode.APK_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                Bitmap digitBitmap = BitmapFactoryUtils.decodeSampledAsset(context, imageFile.toString(), decodeOptions);
                if (digitBitmap != null) {
                    canvas.drawBitmap(digitBitmap, left, 0, paint);
                    left += digitBitmap.getWidth();
                }
            }
        } else if (skinMode == Mode.APK3_SKIN) {
            for (char character : digits) {
                File imageFile = getDigitFile(character);
                Log.d("uccw3.0", "NumberBitmap.getBitmap: file: " +imageFile);

                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // Unlike the measuring pass, this decode loads full pixels so the digit can be
                // drawn.
                decodeOptions.inJustDecodeBounds = false;

                Bitmap digitBitmap = BitmapFactoryUtils.decodeStreamAndClose(Apk3SkinUtils.getAssetStream(context,
                        imageFile.toString()), decodeOptions);

                if (digitBitmap != null) {
                    canvas.drawBitmap(digitBitmap, left, 0, paint);
                    left += digitBitmap.getWidth();
                }
            }
        }
        // A newly allocated bitmap is returned on each call.
        return bitmap;
    }

}

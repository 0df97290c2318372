/*
 * Draws an hour or minute value as an image on a canvas, taking paint, alpha, angle, scale,
 * position and image paths from the calendar item passed in. The loading step first looks for one
 * picture named after the two-digit, zero-padded number. For each picture it passes both a file
 * path under the item's images folder and an asset path under "imageFonts". When that picture is
 * absent, it loads one picture per digit and joins them side by side into a new bitmap. The result
 * is drawn once and then recycled, and running out of memory while loading simply leaves nothing
 * drawn.
 */
package in.obbelio.customwidget.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import in.obbelio.utility.MyBitmap;

import java.io.File;

public class CalendarImageFormat {

    /**
     * Source of paint, alpha, angle, scale, position, images folder and skin context for every
     * draw and load.
     */
    private CalendarItemObject itemObject;

    public CalendarImageFormat(CalendarItemObject calendarObject) {
        this.itemObject = calendarObject;

    }

    /**
     * Expects a value from 0 to 99, such as an hour or a minute. Larger values still load a
     * whole-number image, but the per-digit fallback would mis-split them.
     */
    public void drawImageFormat(Canvas canvas, int number) {
        Bitmap bitmap = loadNumberBitmap(number);
        if (bitmap != null) {

            // Saving the canvas state lets the restore below undo the rotation for whatever is
            // drawn next on this canvas. Anti-alias and alpha changes on the shared paint are not
            // part of canvas state, so they remain afterwards.
            canvas.save();
            itemObject.getPaint().setAntiAlias(true);
            itemObject.getPaint().setAlpha(itemObject.getAlpha());

            // The pivot is the bitmap's own centre in canvas coordinates, halved with integer
            // division, not the translated draw position.
            canvas.rotate(itemObject.getAngle(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Matrix matrix = new Matrix();
            // Scaling happens first and translation second, so the position is not scaled. For
            // example, scale 0.5 at position (100, 40) draws a 60x40 bitmap as 30x20 with its
            // top-left at (100, 40).
            matrix.preScale(itemObject.getScale(), itemObject.getScale());
            matrix.postTranslate(itemObject.getPosition().x, itemObject.getPosition().y);
            canvas.drawBitmap(bitmap, matrix, itemObject.getPaint());

            // Each call loads a fresh bitmap, so it is released right after drawing rather than
            // kept between draws.
            bitmap.recycle();
            canvas.restore();

        }
    }

    private Bitmap loadNumberBitmap(int time) {
        Bitmap bmp1 = null;
        try {
            // Pads single digits so file names are always two characters: 7 becomes "07" and 23
            // stays "23".
            String number = (((time < 10)) ? ("0" + time) : ("" + time));


            bmp1 = MyBitmap.getBitmapFromFileOrAssets(itemObject.getContextBasedOnSkinType(),
                                                      itemObject.getImagesFolderPath() + File.separator + number +
                                                              ".png", ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT,
                                                      "imageFonts" + File.separator + number +
                                                              ".png",
                                                        itemObject.isExternalAssetsSkin(),
                                                        itemObject.getSkinEntry().getPkgName());

            // No whole-number image was found, so the tens digit is loaded here and the units
            // digit below.
            if (bmp1 == null) {

                // No image for the whole number: combine one image per digit
                Bitmap bmp2 = MyBitmap.getBitmapFromFileOrAssets(itemObject.getContextBasedOnSkinType(),
                                                                 itemObject.getImagesFolderPath() + File.separator +
                                                                         (time / 10) + ".png",
                                                                 ImageObject.WIDTH_LIMIT,
                                                                 ImageObject.HEIGHT_LIMIT,
                                                                 "imageFonts" + File.separator +
                                                                         (time / 10) + ".png",
                                                                   itemObject.isExternalAssetsSkin(),
                                                                   itemObject.getSkinEntry().getPkgName());
                // Units digit picture. For 7 the tens lookup above uses "0.png" and this one uses
                // "7.png".
                Bitmap bmp3 = MyBitmap.getBitmapFromFileOrAssets(itemObject.getContextBasedOnSkinType(),
                                                                 itemObject.getImagesFolderPath() + File.separator +
                                                                         (time % 10) + ".png",
                                                                 ImageObject.WIDTH_LIMIT,
                                                                 ImageObject.HEIGHT_LIMIT,
                                                                 "imageFonts" + File.separator +
                                                                         (time % 10) + ".png",
                                                                   itemObject.isExternalAssetsSkin(),
                                                                   itemObject.getSkinEntry().getPkgName());


                if (bmp2 == null || bmp3 == null) {
                    // A missing digit image leaves nothing to draw.
                    return null;
                }

                // The joined bitmap takes the taller of the two digit heights, so neither digit is
                // clipped vertically.
                int height = ((bmp2.getHeight() > bmp3.getHeight()) ? bmp2.getHeight() : bmp3.getHeight());

                // Width is the sum of both digits and the pixel config is taken from the tens
                // image. For example, 30x50 and 28x48 digits give a 58x50 bitmap.
                bmp1 = Bitmap.createBitmap(bmp2.getWidth() + bmp3.getWidth(), height, bmp2.getConfig());

                try {
                    Canvas tempCanvas = new Canvas(bmp1);
                    // The tens digit sits at x = 0 and the units digit starts where the tens digit
                    // ends, both aligned to the top.
                    drawBitmapAt(tempCanvas, bmp2, 0);
                    drawBitmapAt(tempCanvas, bmp3, bmp2.getWidth());
                } catch (OutOfMemoryError ignored) {
                }
            }

        } catch (OutOfMemoryError ignored) {
            // Any out-of-memory error during loading returns null, so the caller skips drawing.
            bmp1 = null;
        }
        return bmp1;
    }

    /**
     * Draws at the given x offset and y = 0 using the item's paint, so the paint's current alpha
     * also applies when joining digits.
     */
    private void drawBitmapAt(Canvas canvas, Bitmap bitmap, int left) {
        canvas.drawBitmap(bitmap, left, 0.0f, itemObject.getPaint());
    }
}

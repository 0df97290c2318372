/*
 * Fills the skin's canvas with a solid colour in mode 0, or otherwise with a bitmap fetched and
 * drawn at the width and height from the skin's metadata. Drawing is skipped when alpha is 0, or
 * when a colour background is set to fill the home-screen widget and the skin is not in edit mode.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.BackgroundObject;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;

public class BackgroundDrawBehaviour extends DrawBehaviour<BackgroundObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        BackgroundObject backgroundObject = getUccwObject();
        BackgroundProperties properties = backgroundObject.getProperties();
        // Drawing order is reset to -1 on every draw, overriding any stored value.
        properties.setDrawingOrder(-1);
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.BackgroundDrawBehaviour.draw: background:").
                append(properties.getBackground());
        // Only colour mode outside edit mode counts; in the editor the colour is still drawn.
        boolean imageFillingOnHome = properties.isFillHomescreenWidget() &&
                properties.getMode() == 0 &&
                ! getUccwObject().getUccwSkin().isEditMode();
        if(properties.getAlpha() == 0 || imageFillingOnHome) return;
        canvas.save();
        Bitmap bitmap;
        if (properties.getMode() == 0) {
            try {
                // The background string is parsed as a decimal integer colour; a value that is not
                // a number leaves the canvas unchanged.
                canvas.drawColor(ColorUtils.getColorWithAlpha(
                        Integer.valueOf(properties.getBackground()), properties.getAlpha()));
            } catch (NumberFormatException e) {
                // not a valid color value: nothing is drawn
            }
        } else {
            UccwSkinMetaData meta = backgroundObject.getUccwSkin().getMeta();
            int bitmapWidth = meta.getWidth();
            int bitmapHeight = meta.getHeight();
            
            bitmap = getUccwObject().getUccwSkin().getResourceGetter().getBitmap(properties.getBackground(), bitmapWidth, bitmapHeight);
            if (bitmap != null) {
                // Bitmap.getByteCount exists from API 12, so memory usage is not recorded on older
                // versions.
                if (MyAndroidUtils.isAndroidVersionIsAtLeast(12)) {
                    getUccwObject().setMemoryUsage(bitmap.getByteCount());
                }
                TextPaint paint = getUccwObject().getUccwSkin().resetPaint(null);
                paint.setAlpha(properties.getAlpha());

                // 0 centre-crops to fill the skin exactly, 1 fits the whole image centred keeping
                // its aspect ratio, and any other value stretches it. For type 1, a 200x100 image
                // in a 100x100 skin is scaled by 0.5 to 100x50 and placed 25 pixels down.
                switch (properties.getImageScaleType()) {
                case 0:
                    try {
                        Bitmap croppedBmp = ThumbnailUtils.extractThumbnail(bitmap, bitmapWidth, bitmapHeight);
                        if (croppedBmp != null)
                            canvas.drawBitmap(croppedBmp, null, new Rect(0, 0, bitmapWidth, bitmapHeight), paint);
                    } catch (OutOfMemoryError error) {
                        // out of memory while cropping: skip drawing
                    }
                    break;

                case 1:
                    Matrix m = new Matrix();
                    RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    RectF globalRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
                    m.setRectToRect(imageRect, globalRect, Matrix.ScaleToFit.CENTER);
                    canvas.drawBitmap(bitmap, m, paint);
                    break;

                default:
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), paint);
                }
            }
        }
        canvas.restore();

    }
}

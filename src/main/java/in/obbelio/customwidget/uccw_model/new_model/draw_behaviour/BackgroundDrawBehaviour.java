/*
 * Paints a skin's background layer. It first draws a dashed black outline of the skin's size when
 * metadata is present and the skin is loaded. It then fills the skin with either a solid colour or
 * a bitmap. The outline comes before the alpha check, so it still appears when the background
 * itself is hidden. Bitmaps come from the skin's resourceGetter at the skin's width and height and
 * are placed by one of three scale types. The shared TextPaint is reset before each use.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.objects.BackgroundObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Objects;

public class BackgroundDrawBehaviour extends DrawBehaviour<BackgroundObject> {


    @Override
    public void draw(@NonNull Canvas canvas) {
        BackgroundProperties properties = drawObject.properties;
        //Background should be drawn below everything
        properties.setDrawingOrder(-1);
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.BackgroundDrawBehaviour.draw: background:" + properties.getBackground());

        UccwSkin uccwSkin = drawObject.skin;
        UccwSkinMetaData metaData = uccwSkin.metaData;
        TextPaint textPaint;
        if (metaData != null && uccwSkin.skinLoaded) {
            int width = metaData.getWidth();
            int height = metaData.getHeight();

            textPaint = drawObject.skin.textPaint;
            MyPaintUtils.resetPaint(textPaint, null);

            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(Color.BLACK);
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // outline stroke.
            int strokeWidth = drawObject.skin.context.getResources().getDimensionPixelSize(R.dimen.size_1dp);
            // Dashes scale with the smaller side: a 300 x 600 skin gives 10-pixel dashes and
            // 20-pixel gaps.
            int dash = Math.min(width, height) / 30;
            textPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash * 2}, 0));

            textPaint.setStrokeWidth(strokeWidth);
            canvas.drawRect(0, 0, width, height, textPaint);
        }

        if (properties.getAlpha() == 0) {
            return;
        }

        canvas.save();

        // Mode 0: the background is a colour value
        if (properties.getMode() == BackgroundProperties.COLOR_MODE) {
            // The background string holds a colour as a decimal int, and alpha is merged into that
            // colour. Text that fails to parse leaves the canvas unpainted.
            try {
                canvas.drawColor(ColorUtils.withAlpha(Integer.parseInt(properties.getBackground()), properties.getAlpha()));
            } catch (NumberFormatException ignored) {
            }
        } else {
            UccwSkinMetaData skinMetaData = drawObject.skin.metaData;
            int skinWidth = skinMetaData.getWidth();
            int skinHeight = skinMetaData.getHeight();

            Bitmap bitmap;

            bitmap = drawObject.skin.resourceGetter.getBitmap(properties.getBackground(),
                    skinWidth, skinHeight);
            // The restore balances the save above before the early return.
            if (bitmap == null) {
                canvas.restore();
                return;
            }
            if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1)) {
                bitmap.getByteCount();
                Objects.requireNonNull(drawObject);
            }
            textPaint = drawObject.skin.textPaint;
            MyPaintUtils.resetPaint(textPaint, null);

            // In bitmap mode the alpha applies through the paint rather than through the colour.
            textPaint.setAlpha(properties.getAlpha());
            switch (properties.getImageScaleType()) {
                case 0: // scaleCrop
                    Bitmap thumbnail;
                    // extractThumbnail scales the bitmap to cover the skin size and crops the
                    // overflow around the centre, keeping its aspect ratio. Running out of memory
                    // skips the background.
                    try {
                        thumbnail = ThumbnailUtils.extractThumbnail(bitmap, skinWidth, skinHeight);

                        if (thumbnail != null) {
                            canvas.drawBitmap(thumbnail, null, new Rect(0, 0, skinWidth, skinHeight), textPaint);
                        }
                    } catch (OutOfMemoryError ignored) {

                    }
                    break;
                case 1: // Center
                    Matrix matrix = new Matrix();
                    // CENTER scales uniformly so the whole bitmap fits inside the skin and centres
                    // it, leaving empty bands where the aspect ratios differ.
                    matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, skinWidth, skinHeight), Matrix.ScaleToFit.CENTER);
                    canvas.drawBitmap(bitmap, matrix, textPaint);
                    break;
                default: // Stretched
                    // Any other scale type stretches the bitmap to the skin's size and ignores its
                    // aspect ratio.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, skinWidth, skinHeight), textPaint);
                    break;
            }
        }
        canvas.restore();
    }

}

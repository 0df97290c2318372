/*
 * Places a bitmap on the canvas: scaled by the properties' scale, moved to their position, and
 * rotated by their angle about the scaled image's center. It is drawn at the absolute value of
 * alpha, and a null bitmap draws nothing.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;

public class ImageDrawHelper {

    private UccwSkin mUccwSkin;

    public ImageDrawHelper(UccwSkin uccwSkin) {
        mUccwSkin = uccwSkin;
    }

    public void drawImage(@NonNull Canvas canvas, @NonNull ImageProperties properties, @Nullable Bitmap bitmap) {
        if(bitmap == null)
            return ;

         canvas.save();
        int x = properties.getPosition().getX();
        int y = properties.getPosition().getY();

        float scale = properties.getScale();
        // The pivot is the center of the scaled image: x 10, bitmap width 100 and scale 0.5 give a
        // pivot x of 10 + 25 = 35.
        canvas.rotate(properties.getAngle(),   x + bitmap.getWidth()* scale /2,
                              y + bitmap.getHeight()*scale/2);


        Matrix matrix = new Matrix();
        // Scaling is applied before the translation, so the position itself is not scaled.
        matrix.preScale(scale, scale);
        matrix.postTranslate(x, y);

        PorterDuff.Mode xfermode = properties.getAlpha()<0 ? PorterDuff.Mode.DST_OUT : null;
        TextPaint paint = mUccwSkin.resetPaint(xfermode);
        //alpha from ImageProps
        paint.setAlpha(Math.abs(properties.getAlpha()));

        canvas.drawBitmap(bitmap, matrix, paint);

        // For a negative alpha such as -120, the first pass used DST_OUT to erase what lies under
        // the image at strength 120, and this second pass paints the image normally at alpha 120.
        if (properties.getAlpha() < 0) {
            paint.setAlpha(-properties.getAlpha());
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        canvas.restore();
    }
}

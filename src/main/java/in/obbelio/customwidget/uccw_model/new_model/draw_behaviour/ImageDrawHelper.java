/*
 * Draws a bitmap onto a canvas at the position, scale, rotation and alpha given by
 * ImageProperties, and can first mask its corners as cut or round. When a corner style is set, a
 * same-size ARGB copy is built by filling a corner-shaped path and drawing the source over it with
 * SRC_IN. The result is drawn through a scale-then-translate matrix on a canvas rotated about the
 * scaled image's centre. The rotated, scaled bounds are then written back to the properties. The
 * paint is the skin-wide textPaint, so its state after a call is whatever this method left in it.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.math_utils.BoundingRectUtils;

public class ImageDrawHelper {

    /**
     * Supplies the shared textPaint; drawImage resets and modifies it on every call.
     */
    public UccwSkin skin;

    public ImageDrawHelper(UccwSkin skin) {
        this.skin = skin;
    }

    /**
     * A null bitmap returns before canvas.save, so the canvas and properties stay untouched.
     */
    public void drawImage(@NonNull Canvas canvas, @NonNull ImageProperties imageProperties, @Nullable Bitmap bitmap) {

        if (bitmap == null) {
            return;
        }

        // Starts as the source and is replaced by the masked copy when a corner style is set; it
        // is the bitmap that is drawn and measured.
        Bitmap rCBitmap = bitmap;

        canvas.save();
        int x = imageProperties.getPosition().getX();
        int y = imageProperties.getPosition().getY();
        float scale = imageProperties.getScale();
        float angle = imageProperties.getAngle();

        //rotate
        canvas.rotate(angle,
                x + scale * bitmap.getWidth() / 2,
                y + scale * bitmap.getHeight() / 2);

        // Rotation pivots on the scaled centre, e.g. x 10, scale 2, width 50 gives pivot x 60; the
        // matrix scales first and then translates, so bitmap point (50,0) lands at (110,0).
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        matrix.postTranslate(x, y);

        // This paint belongs to the whole skin, so it is reset here before the mode and alpha are
        // set.
        TextPaint paint = skin.textPaint;

        // A negative alpha selects DST_OUT, so this first draw erases what is under the image;
        // alpha -128 erases at strength 128.
        MyPaintUtils.resetPaint(paint,
                imageProperties.getAlpha() < 0 ? PorterDuff.Mode.DST_OUT : null);

        paint.setAlpha(Math.abs(imageProperties.getAlpha()));

        if (imageProperties.getCornerStyle() != ImageProperties.CORNER_STYLE_NONE) {

            // For the cut style r is halved, so a corner value of 40 makes 20-pixel cuts; for the
            // round style each arc sits in an r by r box at its corner.
            int r = imageProperties.getCorner();

            if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_CUT) {
                r = r / 2;
            }

            boolean topLeft = imageProperties.getTopLeftCorner();
            boolean topRight = imageProperties.getTopRightCorner();
            boolean bottomLeft = imageProperties.getBottomLeftCorner();
            boolean bottomRight = imageProperties.getBottomRightCorner();

            // Starts fully transparent, so pixels outside the path stay transparent after the
            // SRC_IN pass.
            rCBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas rCanvas = new Canvas(rCBitmap);

            // Only the coverage of this paint matters; FILL_AND_STROKE with width 3 grows the
            // shape about 1.5 pixels past the path.
            final Paint maskPaint = new Paint();

            maskPaint.setAntiAlias(true);
            maskPaint.setColor(Color.RED);
            maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            maskPaint.setStrokeWidth(3);

            RectF rect = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));


            // Traces down the left edge, right along the bottom, up the right edge and left along
            // the top, stopping r short of each enabled corner to cut or arc it.
            Path path = new Path();

            path.moveTo(rect.left, rect.top + r);

            path.lineTo(rect.left, rect.bottom - (bottomLeft ? r : 0));


            if (bottomLeft) {
                if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_CUT) {
                    path.lineTo(rect.left + r, rect.bottom);
                } else if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_ROUND) {
                    path.arcTo(new RectF(rect.left, rect.bottom - r, rect.left + r,
                            rect.bottom), 180, -90);
                }
            }

            path.lineTo(rect.right - (bottomRight ? r : 0), rect.bottom);


            if (bottomRight) {
                if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_CUT) {
                    path.lineTo(rect.right, rect.bottom - r);
                } else if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_ROUND) {
                    path.arcTo(new RectF(rect.right - r, rect.bottom - r, rect.right, rect.bottom), 90, -90);

                }
            }

            path.lineTo(rect.right, rect.top + (topRight ? r : 0));

            if (topRight) {
                if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_CUT) {
                    path.lineTo(rect.right - r, rect.top);
                } else if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_ROUND) {
                    path.arcTo(new RectF(rect.right - r, rect.top, rect.right, rect.top + r), 0, -90);
                }
            }
            path.lineTo(rect.left + (topLeft ? r : 0), rect.top);

            // No cut branch is needed here: for a cut top-left corner, close() draws the diagonal
            // from (r, 0) back to the start at (0, r).
            if (topLeft) {
                if (imageProperties.getCornerStyle() == ImageProperties.CORNER_STYLE_ROUND) {
                    path.arcTo(new RectF(rect.left, rect.top, rect.left + r, rect.top + r), -90, -90);
                }
            }

            path.close();

            // The mask must be drawn before the SRC_IN pass, because SRC_IN keeps source pixels
            // only where this fill has made the destination opaque.
            rCanvas.drawPath(path, maskPaint);

            // keep only the bitmap pixels inside the corner path
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            rCanvas.drawBitmap(bitmap, 0, 0, maskPaint);

        }

        canvas.drawBitmap(rCBitmap, matrix, paint);

        // Scaled sizes are truncated to int, e.g. width 33 at scale 1.5 gives 49.
        float width = rCBitmap.getWidth();
        int newWidth = (int) (width * imageProperties.getScale());
        float height = rCBitmap.getHeight();
        int newHeight = (int) (height * imageProperties.getScale());

        //rotated bounds of new bitmap
        Rect newRect = BoundingRectUtils.INSTANCE.getRotatedBoundingRect(
                newWidth, newHeight, imageProperties.getAngle());



        // Each edge of the rotated rect is shifted by half the scaled size, e.g. newWidth 100 adds
        // 50 to left and right; x and y are not added.
        imageProperties.setBounds(new Rect(
                newRect.left + newWidth / 2, newRect.top + newHeight / 2,
                newRect.right + newWidth / 2, newRect.bottom + newHeight / 2));

        // After the DST_OUT pass has cleared the area, the image is drawn again normally with the
        // same alpha magnitude.
        if (imageProperties.getAlpha() < 0) {
            paint.setAlpha(-imageProperties.getAlpha());
            paint.setXfermode(null);
            canvas.drawBitmap(rCBitmap, matrix, paint);
        }

        canvas.restore();
    }
}

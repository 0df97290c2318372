/*
 * Draws an analog clock as two hand bitmaps, hour first and minute second, so the minute hand lies
 * on top. Each hand is rotated by an angle from AnalogClockUtils, then scaled and moved to the
 * object's position. An alpha of zero skips drawing. A negative alpha selects a cut-out mode: a
 * first pass erases the pixels under the hands with DST_OUT, and a second pass draws them normally
 * at the absolute alpha. When the version check passes, the byte size of the loaded hand bitmaps
 * is stored as the object's memory usage.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;

import in.obbelio.customwidget.image.ImageUtils;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.StandardAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.util.MyAndroidUtils;

import org.apache.commons.lang3.StringUtils;

public class StandardAnalogClockDrawBehaviour extends DrawBehaviour<StandardAnalogClockObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {

        StandardAnalogClockObject standardAnalogClockObject = getUccwObject();

        StandardAnalogClockProperties properties = standardAnalogClockObject.getProperties();

        // Alpha zero means the clock is invisible, so nothing is drawn and the memory usage is not
        // updated.
        if (properties.getAlpha() != 0) {


            // With a negative alpha the paint is reset with DST_OUT, so the first pass removes
            // what is already on the canvas where the hands are opaque.
            TextPaint paint = standardAnalogClockObject.getUccwSkin().resetPaint(
                    properties.getAlpha() < 0 ? PorterDuff.Mode.DST_OUT : null);
            paint.setAlpha(properties.getAlpha());

            canvas.save();

            drawHands(canvas, properties, paint);
            // The second pass uses normal blending at the absolute alpha. For example, alpha -128
            // first cuts the hand shapes out and then paints them at 128 into the cleared area.
            if (properties.getAlpha() < 0) {
                paint.setAlpha(-properties.getAlpha());
                paint.setXfermode(null);
                drawHands(canvas, properties, paint);
            }
            canvas.restore();
        }
    }

    /**
     * Loads both hand images at the skin's width and height, then draws each one through drawHand.
     * This runs once per pass, so in cut-out mode the bitmaps are fetched twice.
     */
    private void drawHands(@NonNull Canvas canvas, @NonNull StandardAnalogClockProperties properties, TextPaint paint) {
        // Draw Hour Hand
        int hourAngle = AnalogClockUtils.getHourAngle(getUccwObject().getUccwSkin().getContext(),
                properties.getStepMode(), properties.getHourMode());
        String hourHandImageAddress = properties.getHourHandImageAddress();
        Bitmap hourHandImage;

        Context context = getUccwObject().getUccwSkin().getContext();
        UccwSkinMetaData meta = getUccwObject().getUccwSkin().getMeta();
        int deviceWidth = meta.getWidth();
        int deviceHeight = meta.getHeight();

        if ("assets://defaultAnalogClockHands/hour.png".equals(hourHandImageAddress)) {
            hourHandImage = ImageUtils.fromAssets(
                    context,
                    StringUtils.removeStart(hourHandImageAddress, "assets://"),
                    deviceWidth,
                    deviceHeight
            );
        } else {
            hourHandImage = getUccwObject().getUccwSkin().getResourceGetter().getBitmap(
                    hourHandImageAddress, deviceWidth, deviceHeight);
        }

        // A null bitmap is tolerated here because drawHand skips it.
        drawHand(properties, canvas, hourHandImage, hourAngle, paint);

        // Draw Minute Hand
        int minuteAngle = AnalogClockUtils.getMinuteAngle(getUccwObject().getUccwSkin().getContext());
        String minuteHandImageAddress = properties.getMinuteHandImageAddress();
        Bitmap minuteHandImage;

        context = getUccwObject().getUccwSkin().getContext();
        UccwSkinMetaData meta1 = getUccwObject().getUccwSkin().getMeta();
        deviceWidth = meta1.getWidth();
        deviceHeight = meta1.getHeight();

        if ("assets://defaultAnalogClockHands/minute.png".equals(minuteHandImageAddress)) {
            minuteHandImage = ImageUtils.fromAssets(
                    context,
                    StringUtils.removeStart(minuteHandImageAddress, "assets://"),
                    deviceWidth,
                    deviceHeight
            );
        } else {
            minuteHandImage = getUccwObject().getUccwSkin().getResourceGetter().getBitmap(
                    minuteHandImageAddress, deviceWidth, deviceHeight);
        }

        drawHand(properties, canvas, minuteHandImage, minuteAngle, paint);


        // When this check fails the method returns early and the earlier memory usage value is
        // left as it was.
        if (!MyAndroidUtils.isAndroidVersionIsAtLeast(12)){
            return;
        }

        // Sums the byte counts of the bitmaps that loaded. A missing hand counts as zero.
        int size = 0;
        if (hourHandImage != null){
            size += hourHandImage.getByteCount();
        }
        if (minuteHandImage != null){
            size += minuteHandImage.getByteCount();
        }
        getUccwObject().setMemoryUsage(size);
    }


    /**
     * Builds the matrix as translate × scale × rotate, so a point is first rotated about the
     * bitmap's own centre, then scaled about the origin, then moved to the position. Example: a
     * 100×200 bitmap with scale 0.5 and position (40, 60) keeps its centre (50, 100) through the
     * rotation, is scaled to (25, 50), and ends at (65, 110).
     */
    private static void drawHand(@NonNull StandardAnalogClockProperties properties,
                                 @NonNull Canvas canvas,
                                 @Nullable Bitmap itemAnalogImage,
                                 int rotationDegrees, TextPaint paint) {

        // A hand whose image could not be loaded is silently left out.
        if (itemAnalogImage == null) return;


        Matrix matrix = new Matrix();

        matrix.preScale(properties.getScale(), properties.getScale());
        // The pivot uses integer division, so an odd width of 101 pivots at x 50.
        matrix.preRotate(rotationDegrees, itemAnalogImage.getWidth() / 2, itemAnalogImage.getHeight() / 2);
        matrix.postTranslate(properties.getPosition().getX(), properties.getPosition().getY());



        canvas.drawBitmap(itemAnalogImage, matrix, paint);

    }
}

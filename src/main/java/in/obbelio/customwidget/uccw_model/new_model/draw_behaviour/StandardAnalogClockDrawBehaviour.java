/*
 * Draws an analog clock object by loading an hour-hand and a minute-hand bitmap and rotating each
 * about its own centre before placing it at the object's position. draw resets the skin's shared
 * text paint, applies the object's alpha and calls drawHands. drawHands gets each hand's angle
 * from AnalogClockUtils and loads each bitmap, either from the bundled default asset through
 * ImageProvider or through the skin's resource getter. It passes each bitmap to drawHand and
 * records the scaled hour-hand size as the object's bounds. A negative alpha makes draw paint the
 * hands twice: first in a mode that erases what lies underneath, then normally at the positive
 * alpha.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.image.ImageProvider;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.objects.StandardAnalogClockObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyPaintUtils;

import org.apache.commons.lang3.StringUtils;

public class StandardAnalogClockDrawBehaviour extends DrawBehaviour<StandardAnalogClockObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {

        StandardAnalogClockProperties properties = drawObject.properties;

        // A zero alpha draws nothing and leaves the stored bounds as they were.
        if (properties.getAlpha() == 0) {
            return;
        }

        final UccwSkin skin = drawObject.skin;
        // A negative alpha selects DST_OUT, so the first pass erases the canvas wherever the hands
        // fall instead of painting them.
        PorterDuff.Mode alphaMode = properties.getAlpha() < 0 ? PorterDuff.Mode.DST_OUT : null;
        TextPaint paint = skin.textPaint;
        MyPaintUtils.resetPaint(paint, alphaMode);
        paint.setAlpha(properties.getAlpha());

        canvas.save();

        drawHands(canvas, properties, paint);
        // The second pass paints over the erased area at the positive alpha with no transfer mode.
        // For example, an alpha of -128 first cuts the hands out and then draws them at 128.
        if (properties.getAlpha() < 0) {
            paint.setAlpha(-properties.getAlpha());
            paint.setXfermode(null);
            drawHands(canvas, properties, paint);
        }

        canvas.restore();
    }

    public final void drawHand(@NonNull final StandardAnalogClockProperties properties,
                               @NonNull final Canvas canvas, @Nullable final Bitmap handBitmap,
                               final int angle, TextPaint mPaint) {

        // A hand whose image could not be loaded is skipped, and the other hand is still drawn.
        if (handBitmap == null)
            return;

        // preRotate and preScale are pre-concatenated, so a point is rotated first, then scaled,
        // then translated. A 100x100 hand is turned about (50,50), scaled (to 200x200 at scale 2),
        // and its top-left is then moved to the object's position.
        final Matrix matrix = new Matrix();
        matrix.preScale(properties.getScale(), properties.getScale());
        matrix.preRotate(angle, handBitmap.getWidth() / 2, handBitmap.getHeight() / 2);
        matrix.postTranslate(properties.getPosition().getX(), properties.getPosition().getY());

        canvas.drawBitmap(handBitmap, matrix, mPaint);
    }

    public final void drawHands(@NonNull final Canvas canvas,
                                @NonNull final StandardAnalogClockProperties properties, TextPaint paint) {
        //Get hour angle to rotate
        final int hourAngle = AnalogClockUtils.getHandAngle(drawObject.skin.context,
                properties.getStepMode(),
                properties.getHourMode(),
                properties.getTimeZoneId());

        final String hourHandImageAddress = properties.getHourHandImageAddress();

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour.getHourHandImage" + ": " + hourHandImageAddress);
        final UccwSkin skin = drawObject.skin;
        final Context context = skin.context;
        final UccwSkinMetaData metaData = skin.metaData;
        final int width = metaData.getWidth();
        final int height = metaData.getHeight();
        final Bitmap hourHand;
        // Only the exact default hour-hand address is loaded from the app's assets, with its
        // scheme prefix removed. Any other address is resolved by the skin's resource getter. Both
        // paths request the skin's width and height.
        if ("assets://defaultAnalogClockHands/hour.png".equals(hourHandImageAddress)) {
            hourHand = new ImageProvider(context).getBitmap(ImageProvider.buildAssetImageUri(
                    StringUtils.removeStart(hourHandImageAddress, "assets://"), width, height));
        } else {
            hourHand = drawObject.skin.resourceGetter.getBitmap(hourHandImageAddress, width, height);
        }

        drawHand(properties, canvas, hourHand, hourAngle, paint);

        // The bounds come from the hour hand alone, unrotated and scaled. A 40x200 bitmap at scale
        // 0.5 gives Rect(0,0,20,100). If the hour image is missing, the previous bounds stay.
        if (hourHand != null) {
            properties.setBounds(new Rect(0, 0,
                    (int) (hourHand.getWidth() * properties.getScale()),
                    (int) (hourHand.getHeight() * properties.getScale())));
        }
        //Get minute angle to rotate
        final int minuteAngle = AnalogClockUtils.getMinuteAngle(drawObject.skin.context, properties.getTimeZoneId());

        // The minute angle is computed from the time zone only, while the hour angle also uses the
        // step and hour modes.
        final String minuteHandImageAddress = properties.getMinuteHandImageAddress();

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour.getMinuteHandImage" + ": " + minuteHandImageAddress);
        final Bitmap minuteHand;
        // The default minute hand is treated the same way as the default hour hand: the exact
        // default address comes from assets, and everything else comes from the resource getter.
        if ("assets://defaultAnalogClockHands/minute.png".equals(minuteHandImageAddress)) {
            minuteHand = new ImageProvider(context).getBitmap(ImageProvider.buildAssetImageUri(
                    StringUtils.removeStart(minuteHandImageAddress, "assets://"), width, height));
        } else {
            minuteHand = drawObject.skin.resourceGetter.getBitmap(minuteHandImageAddress, width, height);
        }

        drawHand(properties, canvas, minuteHand, minuteAngle, paint);

        if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1)) {
            // the byte counts are read but not used further
            if (hourHand != null) {
                hourHand.getByteCount();
            }
            if (minuteHand != null) {
                minuteHand.getByteCount();
            }
        }
    }
}

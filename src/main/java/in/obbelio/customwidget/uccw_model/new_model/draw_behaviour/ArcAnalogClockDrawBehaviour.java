/*
 * Draws an analog clock as two stroked arcs, hour and minute, each sweeping from a fixed start
 * through the angle elapsed on its dial. draw picks the paint mode from the sign of alpha, calls
 * drawHands inside a save/restore and records bounds on the properties. For negative alpha it
 * draws the hands a second time. drawHands gets angles from AnalogClockUtils and adds 90 back,
 * turning them into sweep lengths of 0 to 360 degrees. The skin's shared TextPaint is reconfigured
 * on every call.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.ArcAnalogClockObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

public class ArcAnalogClockDrawBehaviour extends DrawBehaviour<ArcAnalogClockObject> {
    @Override
    public void draw(@NonNull Canvas canvas) {
        ArcAnalogClockProperties properties = drawObject.properties;
        if (properties.getAlpha() == 0) {
            return;
        }

        UccwSkin uccwSkin = drawObject.skin;
        TextPaint textPaint = uccwSkin.textPaint;

        // A negative alpha first draws in CLEAR mode to erase the hand area, then repaints at the
        // positive alpha further down.
        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(textPaint, mode);

        // The save/restore undoes the rotation that drawHands applies, so later objects are not
        // drawn rotated.
        canvas.save();
        drawHands(canvas, properties, textPaint);
        canvas.restore();

        int boundRadius;
        if (properties.getHourRadius() > properties.getMinuteRadius()) {
            boundRadius = properties.getHourRadius();
        } else {
            boundRadius = properties.getMinuteRadius();
        }

        // The bounds use the larger radius, centred on 0 horizontally and starting at hourRadius /
        // 2 vertically. For example, hour 80 and minute 100 give (-50, 40, 50, 140).
        properties.setBounds(new Rect(-boundRadius / 2,
                properties.getHourRadius() / 2,
                boundRadius / 2, properties.getHourRadius() / 2 + boundRadius));

        if (properties.getAlpha() < 0) {
            textPaint.setAlpha(-properties.getAlpha());
            // Clearing the xfermode makes this second pass paint normally over the area the first
            // pass erased.
            textPaint.setXfermode(null);
            canvas.save();
            drawHands(canvas, properties, textPaint);
            canvas.restore();
        }
    }

    public final void drawHands(@NonNull Canvas canvas,
                                @NonNull ArcAnalogClockProperties properties,
                                @NonNull TextPaint textPaint) {

        // Rotating by -90 turns drawArc's start angle 0, which points along +x, a quarter turn
        // counterclockwise. The pivot sits half the hour radius right of and below position.
        canvas.rotate(-90, properties.getPosition().getX() + properties.getHourRadius() / 2, properties.getPosition().getY() + properties.getHourRadius() / 2);

        RectF rect;
        int hour;

        // Each arc's square is centred on position with a side equal to its radius, so the radius
        // acts as a diameter. Integer division halves it before it becomes a float.
        float left = properties.getPosition().getX() - properties.getHourRadius() / 2;
        float top = properties.getPosition().getY() - properties.getHourRadius() / 2;
        float right;
        float bottom;

        right = (properties.getPosition().getX() + properties.getHourRadius() / 2);
        bottom = (properties.getPosition().getY() + properties.getHourRadius() / 2);


        rect = new RectF(left, top, right, bottom);

        textPaint.setColor(properties.getHourColor());
        textPaint.setAlpha(Math.abs(properties.getAlpha()));
        // Adding 90 cancels the -90 from getHandAngle, so 6:00 on a 12-hour dial sweeps 180
        // degrees.
        hour = AnalogClockUtils.getHandAngle(drawObject.skin.context, properties.getStepMode(), properties.getHourMode(), properties.getTimeZoneId())
                + 90; //Offset

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(properties.getHourWidth());

        // useCenter false draws an open arc rather than a filled wedge.
        canvas.drawArc(rect, 0, hour, false, textPaint);


        left = properties.getPosition().getX() - properties.getMinuteRadius() / 2;
        top = properties.getPosition().getY() - properties.getMinuteRadius() / 2;

        right = properties.getPosition().getX() + properties.getMinuteRadius() / 2;
        bottom = properties.getPosition().getY() + properties.getMinuteRadius() / 2;

        rect = new RectF(left, top, right, bottom);

        textPaint.setColor(properties.getMinuteColor());
        textPaint.setAlpha(Math.abs(properties.getAlpha()));
        // Minute 45 gives 270 - 90 + 90 = 270 degrees of sweep.
        int minute = AnalogClockUtils.getMinuteAngle(drawObject.skin.context, properties.getTimeZoneId()) + 90;

        textPaint.setStrokeWidth(properties.getMinuteWidth());

        canvas.drawArc(rect, 0, minute, false, textPaint);

    }
}

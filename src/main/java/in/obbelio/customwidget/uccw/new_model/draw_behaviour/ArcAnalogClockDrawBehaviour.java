/*
 * Draws the hour and minute as stroked arcs that grow clockwise from 12 o'clock, with sweeps taken
 * from AnalogClockUtils. Alpha 0 draws nothing. A negative alpha first draws with a CLEAR paint to
 * erase what lies under the hands, then draws again normally at the absolute alpha.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.ArcAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.properties.ArcAnalogClockProperties;

public class ArcAnalogClockDrawBehaviour extends DrawBehaviour<ArcAnalogClockObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        ArcAnalogClockObject object = getUccwObject();
        ArcAnalogClockProperties p = object.getProperties();
        if(p.getAlpha() ==0)return;
        // The CLEAR mode only applies to the first pass; the second pass below removes it.
        final TextPaint paint = object.getUccwSkin().resetPaint(p.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);
        canvas.save();
        drawHands(canvas, p, paint);
        canvas.restore();
        if (p.getAlpha() < 0) {
            paint.setAlpha(-p.getAlpha());
            paint.setXfermode(null);
            canvas.save();
            drawHands(canvas, p, paint);
            canvas.restore();
        }
    }

    private void drawHands(@NonNull Canvas canvas, @NonNull ArcAnalogClockProperties p, @NonNull TextPaint paint) {
        RectF rectF;
        // A quarter-turn counter-clockwise makes the arcs' start angle 0 face up rather than
        // right.
        canvas.rotate(-90, p.getPosition().getX() + p.getHourRadius() / 2,
              p.getPosition().getY() + p.getHourRadius() / 2);
        // The oval is centred on the position and is hourRadius wide, so the value acts as a
        // diameter.
        rectF = new RectF(p.getPosition().getX() - p.getHourRadius() / 2,
                p.getPosition().getY() - p.getHourRadius() / 2,
                p.getPosition().getX() + p.getHourRadius() / 2,
                p.getPosition().getY() + p.getHourRadius() / 2);
        paint.setColor(p.getHourColor());
        // Absolute alpha, because a negative setting marks the clear-then-draw mode and is not a
        // valid paint alpha.
        paint.setAlpha(Math.abs(p.getAlpha()));
        int hourAngle = AnalogClockUtils.getHourAngle(getUccwObject().getUccwSkin().getContext(),
                p.getStepMode(), p.getHourMode());
        // Adding 90 back cancels the offset from AnalogClockUtils, so the sweep is the hand's
        // angle from 12; at 3:00 in step mode on a 12-hour dial it is 90, a quarter circle.
        hourAngle += 90;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(p.getHourWidth());
        // useCenter false draws only the curved stroke, with no lines back to the centre.
        canvas.drawArc(rectF, 0, hourAngle, false, paint);


        rectF = new RectF(p.getPosition().getX() - p.getMinuteRadius() / 2,
                p.getPosition().getY() - p.getMinuteRadius() / 2,
                p.getPosition().getX() + p.getMinuteRadius() / 2,
                p.getPosition().getY() + p.getMinuteRadius() / 2);
        paint.setColor(p.getMinuteColor());
        paint.setAlpha(Math.abs(p.getAlpha()));
        int minuteAngle = AnalogClockUtils.getMinuteAngle(getUccwObject().getUccwSkin().getContext());
        minuteAngle += 90;
        // The STROKE style set for the hour arc still applies here; only the width changes.
        paint.setStrokeWidth(p.getMinuteWidth());
        canvas.drawArc(rectF, 0, minuteAngle, false, paint);
    }
}

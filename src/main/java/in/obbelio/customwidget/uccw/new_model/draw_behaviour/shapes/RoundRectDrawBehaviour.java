/*
 * Draws a rounded rectangle filling the object's bounding box, rotated about its centre and
 * optionally hollow; the roundness value serves as both the x and y corner radius. A negative
 * alpha gives a clearing pass in CLEAR mode, then a normal pass at the alpha's magnitude.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;

public class RoundRectDrawBehaviour extends DrawBehaviour<RoundRectObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {

        RoundRectObject roundRectObject = getUccwObject();
        RoundRectProperties roundRectProperties = roundRectObject.getProperties();

        TextPaint textPaint = roundRectObject.getUccwSkin().resetPaint(
                roundRectProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);

        // Saved before prepareCanvasAndPaint rotates the canvas and restored after both passes.
        canvas.save();

        GenericShapeDrawHelper.prepareCanvasAndPaint(canvas, roundRectProperties, textPaint);
        drawRoundRect(canvas, roundRectProperties, textPaint);

        // An alpha of -200 becomes 200, and removing the transfer mode makes this pass paint
        // instead of erase.
        if (roundRectProperties.getAlpha() < 0) {
            textPaint.setAlpha(-roundRectProperties.getAlpha());
            textPaint.setXfermode(null);
            drawRoundRect(canvas, roundRectProperties, textPaint);
        }

        canvas.restore();
    }

    private static void drawRoundRect(@NonNull Canvas canvas,
                               @NonNull RoundRectProperties roundRectProperties,
                               @NonNull TextPaint textPaint) {
        canvas.drawRoundRect(GenericShapeDrawHelper.getRectF(roundRectProperties),
                roundRectProperties.getRoundness(),
                roundRectProperties.getRoundness(),
                textPaint);
    }
}

/*
 * Draws a line as a filled rectangle with its length along x and thickness along y, rotated by the
 * configured angle. A negative alpha makes it draw twice: first in CLEAR mode to erase what lies
 * beneath, then at the alpha's magnitude with normal blending, so the line replaces the pixels
 * under it instead of blending over them.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;

public class LineDrawBehaviour extends DrawBehaviour<LineObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        LineObject lineObject = getUccwObject();
        LineProperties lineProperties = lineObject.getProperties();

        TextPaint textPaint = lineObject.getUccwSkin().resetPaint(
                lineProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);

        canvas.save();

        // The pivot is the middle of the top edge, (x + length / 2, y), not the centre of the
        // thickness.
        canvas.rotate(lineProperties.getAngle(),
                lineProperties.getPosition().getX() + lineProperties.getLength() / 2,
                lineProperties.getPosition().getY());

        PaintHelper.setBaseShapeProperties(textPaint, lineProperties);

        drawLine(canvas, lineProperties, textPaint);

        // Second pass: an alpha of -128 becomes 128, and removing the transfer mode makes this
        // pass paint instead of erase.
        if (lineProperties.getAlpha() < 0) {
            textPaint.setAlpha(-lineProperties.getAlpha());
            textPaint.setXfermode(null);
            drawLine(canvas, lineProperties, textPaint);
        }

        canvas.restore();
    }

    private static void drawLine(@NonNull Canvas canvas, @NonNull LineProperties lineProperties, @NonNull TextPaint textPaint) {
        // Top-left corner at the position, extending length to the right and thickness downward
        // before rotation.
        canvas.drawRect(new RectF(lineProperties.getPosition().getX(),
                        lineProperties.getPosition().getY(),
                        lineProperties.getPosition().getX() + lineProperties.getLength(),
                        lineProperties.getPosition().getY() + lineProperties.getThickness()),
                textPaint);
    }
}

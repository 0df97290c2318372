/*
 * Draws an oval filling the object's bounding box, rotated about its centre and optionally hollow;
 * with a negative alpha it clears the oval area first and redraws it at the alpha's magnitude.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;

public class OvalDrawBehaviour extends DrawBehaviour<OvalObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        OvalObject ovalObject = getUccwObject();
        GenericShapeProperties ovalProperties = ovalObject.getProperties();

        TextPaint textPaint = ovalObject.getUccwSkin().resetPaint(
                ovalProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);

        // Saved before prepareCanvasAndPaint rotates the canvas and restored after both passes, so
        // the rotation does not reach later objects.
        canvas.save();

        GenericShapeDrawHelper.prepareCanvasAndPaint(canvas, ovalProperties, textPaint);
        drawOval(canvas, ovalProperties, textPaint);

        // The second pass keeps the style, stroke and shadow from the first; only alpha and
        // transfer mode change.
        if (ovalProperties.getAlpha() < 0) {
            textPaint.setAlpha(-ovalProperties.getAlpha());
            textPaint.setXfermode(null);
            drawOval(canvas, ovalProperties, textPaint);
        }

        canvas.restore();
    }

    private static void drawOval(@NonNull Canvas canvas, GenericShapeProperties genericShapeProperties, @NonNull TextPaint textPaint) {
        canvas.drawOval(GenericShapeDrawHelper.getRectF(genericShapeProperties),
                textPaint);
    }
}

/*
 * Shared setup for box-shaped shapes: rotating the canvas about the box centre, applying colour,
 * shadow and stroke to the paint, and turning the position and size into a RectF.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;

public class GenericShapeDrawHelper {

    /**
     * Pivots at the box centre, e.g. position (10, 20) with width 30 and height 40 rotates about
     * (25, 40); callers save and restore the canvas around it.
     */
    public static void prepareCanvasAndPaint(@NonNull Canvas canvas,
                                             @NonNull GenericShapeProperties genericShapeProperties,
                                             @NonNull TextPaint textPaint) {
        canvas.rotate(genericShapeProperties.getAngle(),
                genericShapeProperties.getPosition().getX() + genericShapeProperties.getWidth() / 2,
                genericShapeProperties.getPosition().getY() + genericShapeProperties.getHeight() / 2);

        PaintHelper.setBaseShapeProperties(textPaint, genericShapeProperties);
        PaintHelper.setStroke(textPaint, genericShapeProperties);
    }


    @NonNull
    public static RectF getRectF(@NonNull GenericShapeProperties genericShapeProperties) {
        // Position (10, 20) with width 30 and height 40 gives left 10, top 20, right 40, bottom
        // 60.
        return new RectF(genericShapeProperties.getPosition().getX(),
                genericShapeProperties.getPosition().getY(),
                genericShapeProperties.getPosition().getX() + genericShapeProperties.getWidth(),
                genericShapeProperties.getPosition().getY() + genericShapeProperties.getHeight());
    }
}

/*
 * Draws a regular polygon whose vertices lie on a circle centred at the object's position, with
 * the width used as the radius. The canvas is saved, rotated and restored around the drawing. A
 * negative alpha triggers a clearing pass in CLEAR mode followed by a normal pass at the alpha's
 * magnitude.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;

public class PolygonDrawBehaviour extends DrawBehaviour<PolygonObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        PolygonObject polygonObject = getUccwObject();
        PolygonProperties polygonProperties = polygonObject.getProperties();

        TextPaint textPaint = polygonObject.getUccwSkin().resetPaint(
                polygonProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);

        canvas.save();

        // The pivot is half the width to the right of the position on the same row, while the
        // vertices are centred on the position itself.
        canvas.rotate(polygonProperties.getAngle(),
                polygonProperties.getPosition().getX() + polygonProperties.getWidth() / 2,
                polygonProperties.getPosition().getY());

        PaintHelper.setBaseShapeProperties(textPaint, polygonProperties);

        // Stroke style and width apply only to hollow polygons; otherwise the style left by
        // resetPaint fills the shape.
        if (polygonProperties.isHollow()) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(polygonProperties.getStroke());
        }

        drawPolygon(canvas, polygonProperties, textPaint);

        if (polygonProperties.getAlpha() < 0) {
            textPaint.setAlpha(-polygonProperties.getAlpha());
            textPaint.setXfermode(null);
            drawPolygon(canvas, polygonProperties, textPaint);
        }

        canvas.restore();
    }

    private static void drawPolygon(@NonNull Canvas canvas, @NonNull PolygonProperties polygonProperties, @NonNull TextPaint textPaint) {
        // Needs at least one side: with zero the arrays are empty and reading x[0] throws.
        int side = polygonProperties.getNoOfSides();
        int[] x = new int[side];
        int[] y = new int[side];
        double angle;
        for (int i = 0; i < side; i++) {
            // Vertex i sits at angle 2 pi i / side, turning clockwise on screen because y grows
            // downward. With 4 sides, width 50 and position (100, 100) the vertices are (150,
            // 100), (100, 150), (50, 100), (100, 50); the int casts truncate tiny fractions like
            // 3e-15 to 0.
            angle = 2 * Math.PI * i / side;
            x[i] = (int) (polygonProperties.getWidth() * Math.cos(angle)) + polygonProperties.getPosition().getX();
            y[i] = (int) (polygonProperties.getWidth() * Math.sin(angle)) + polygonProperties.getPosition().getY();
        }
        Path path = new Path();
        path.moveTo(x[0], y[0]);
        for (int i = 1; i < side; i++) {
            path.lineTo(x[i], y[i]);
        }
        // close joins the last vertex back to the first.
        path.close();
        canvas.drawPath(path, textPaint);
    }
}

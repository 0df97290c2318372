/*
 * Draws a regular polygon, optionally hollow and rotated. Its vertices lie on a circle centered on
 * the shape position, with the shape width as the radius. A negative alpha gives the same two-pass
 * draw as the other shapes. No bounds are stored.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

public class PolygonDrawBehaviour extends DrawBehaviour<PolygonObject> {
    @Override
    public void draw(@NonNull Canvas canvas) {
        PolygonProperties properties = drawObject.properties;
        UccwSkin skin = drawObject.skin;
        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(skin.textPaint, mode);
        canvas.save();

        float angle = properties.getAngle();
        // The pivot is half a width to the right of the position at the same height. It is not the
        // polygon's center, which is the position itself.
        canvas.rotate(angle, (properties.getPosition().getX() + (properties.getWidth() / 2)), properties.getPosition().getY());
        PaintHelper.applyShapePaint(skin.textPaint, properties);
        if (properties.isHollow()) {
            skin.textPaint.setStyle(Paint.Style.STROKE);
            skin.textPaint.setStrokeWidth(properties.getStroke());
        }

        drawPolygon(canvas, properties, skin.textPaint);

        // The first pass cleared the area in CLEAR mode; this pass paints at the absolute alpha.
        if (properties.getAlpha() < 0) { // negative alpha: draw again without the clear mode
            skin.textPaint.setAlpha(-properties.getAlpha());
            skin.textPaint.setXfermode(null);
            drawPolygon(canvas, properties, skin.textPaint);
        }

        canvas.restore();
    }

    /**
     * Vertex i sits at angle i * 2π / n from the positive x axis. For example, 4 sides, width 50
     * and position (100, 100) give (150, 100), (100, 150), (50, 100) and (100, 50); the int casts
     * truncate the tiny rounding leftovers to 0. Height is not used. At least one side is needed,
     * or xPoints[0] throws.
     */
    public final void drawPolygon(@NonNull Canvas canvas, @NonNull PolygonProperties properties, @NonNull TextPaint paint) {
        int noOfSides = properties.getNoOfSides();
        int[] xPoints = new int[noOfSides];
        int[] yPoints = new int[noOfSides];

        for (int i = 0; i < noOfSides; i++) {
            xPoints[i] = (int) (properties.getWidth() * Math.cos((i * (2 * Math.PI)) / noOfSides)) + properties.getPosition().getX();
            yPoints[i] = (int) (properties.getWidth() * Math.sin((i * (2 * Math.PI)) / noOfSides)) + properties.getPosition().getY();
        }
        Path path = new Path();
        path.moveTo(xPoints[0], yPoints[0]);

        // create the Path ...
        for (int i = 1; i < noOfSides; i++) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}

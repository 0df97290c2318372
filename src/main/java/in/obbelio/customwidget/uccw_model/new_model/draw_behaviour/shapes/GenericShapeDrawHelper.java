/*
 * Shared steps for shapes placed by position, width and height: rotating the canvas about the
 * shape's center, setting up the paint, and building the drawing rectangle.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

class GenericShapeDrawHelper {
    public GenericShapeDrawHelper() {}

    /**
     * The pivot uses integer halves: position (10, 20), width 100 and height 50 give a pivot of
     * (60, 45). Hollow shapes switch to stroke with the stroke width; otherwise the style is left
     * unchanged.
     */
    public static void prepareCanvas(@NonNull Canvas canvas, @NonNull GenericShapeProperties properties, @NonNull TextPaint paint) {
        float angle = properties.getAngle();
        canvas.rotate(angle, properties.getPosition().getX() + (properties.getWidth() / 2), properties.getPosition().getY() + (properties.getHeight() / 2));
        PaintHelper.applyShapePaint(paint, properties);
        if (properties.isHollow()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(properties.getStroke());
        }
    }

    /**
     * Returns the rectangle in canvas coordinates. As a side effect it stores bounds of (0, 0,
     * width, height) on the properties, replacing any earlier value.
     */
    @NonNull
    public static RectF getBounds(@NonNull GenericShapeProperties properties) {
        float l = properties.getPosition().getX();
        float t = properties.getPosition().getY();
        float r = properties.getPosition().getX() + properties.getWidth();
        float b = properties.getPosition().getY() + properties.getHeight();
        RectF bounds = new RectF(l, t, r, b);
        properties.setBounds(new Rect(0, 0, properties.getWidth(), properties.getHeight()));
        return bounds;
    }
}

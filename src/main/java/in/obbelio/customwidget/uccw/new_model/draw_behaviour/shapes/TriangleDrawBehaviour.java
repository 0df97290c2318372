/*
 * Draws an isosceles triangle inside the object's bounding box, with the bottom edge as its base
 * and its apex at the middle of the top edge. The canvas is rotated about the box centre through
 * GenericShapeDrawHelper and restored afterwards. A negative alpha gives a clearing pass followed
 * by a normal pass at the alpha's magnitude.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;

public class TriangleDrawBehaviour extends DrawBehaviour<TriangleObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        TriangleObject triangleObject = getUccwObject();
        GenericShapeProperties genericShapeProperties = triangleObject.getProperties();

        TextPaint textPaint = triangleObject.getUccwSkin().resetPaint(
                genericShapeProperties.getAlpha() < 0 ?
                        PorterDuff.Mode.CLEAR : null);

        canvas.save();

        GenericShapeDrawHelper.prepareCanvasAndPaint(canvas, genericShapeProperties, textPaint);
        drawTriangle(canvas, genericShapeProperties, textPaint);

        // The second pass keeps the path geometry and style, changing only alpha to its magnitude
        // and dropping CLEAR mode.
        if (genericShapeProperties.getAlpha() < 0) {
            textPaint.setAlpha(-genericShapeProperties.getAlpha());
            textPaint.setXfermode(null);
            drawTriangle(canvas, genericShapeProperties, textPaint);
        }

        canvas.restore();
    }

    private static void drawTriangle(@NonNull Canvas canvas,
                              @NonNull GenericShapeProperties genericShapeProperties,
                              @NonNull TextPaint textPaint) {
        // With x 10, y 20, width 40 and height 30 the points are bottom left (10, 50), apex (30,
        // 20) and bottom right (50, 50); width / 2 is integer division, so width 41 still puts the
        // apex at x + 20.
        Path path = new Path();

        int x = genericShapeProperties.getPosition().getX();
        int y = genericShapeProperties.getPosition().getY();
        int width = genericShapeProperties.getWidth();
        int height = genericShapeProperties.getHeight();

        // EVEN_ODD only changes the result for self-crossing outlines; these three points form a
        // simple triangle.
        path.setFillType(Path.FillType.EVEN_ODD);
        //Bottom left.
        path.moveTo(x, y + height);
        //top
        path.lineTo(width / 2 + x, y);
        //Bottom right.
        path.lineTo(width + x, y + height);

        //Bottom left. Close.
        path.lineTo(x, y + height);
        // The lineTo back to the start already returns to the first point; close also marks the
        // outline as closed so a hollow triangle gets a proper corner join there.
        path.close();

        canvas.drawPath(path, textPaint);
    }
}

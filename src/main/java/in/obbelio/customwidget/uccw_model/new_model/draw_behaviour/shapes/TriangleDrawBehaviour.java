/*
 * Draws an upright triangle after rotating the canvas about the shape's center. The apex is at the
 * top middle of the shape rectangle and the base runs along the bottom edge. Before drawing, it
 * stores the axis-aligned box of the rotated shape, worked out from width, height and angle. A
 * negative alpha gives the usual CLEAR pass followed by a pass at the absolute alpha.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

import kotlin.collections.CollectionsKt;

public class TriangleDrawBehaviour extends DrawBehaviour<TriangleObject> {
    @Override
    public void draw(@NonNull Canvas canvas) {
        GenericShapeProperties properties = drawObject.properties;
        UccwSkin skin = drawObject.skin;
        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(skin.textPaint, mode);
        canvas.save();
        GenericShapeDrawHelper.prepareCanvas(canvas, properties, skin.textPaint);

        int bitmapWidth = properties.getWidth();
        int bitmapHeight = properties.getHeight();

        float angle = properties.getAngle();

        Rect rect;

        // With no rotation the bounds are simply the shape size at the origin.
        if (angle == 0) {
            rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        } else {
            // The points use integer halves of width and height, and the box comes from the
            // extremes of c, a and d. For example, width 100, height 60 and angle 90 give a = (80,
            // 30), c = (20, -20) and d = (20, 80). The rect is (20, -20, 80, 80): 60 wide and 100
            // tall.
            double sin = Math.sin(Math.toRadians(angle));
            double cos = Math.cos(Math.toRadians(angle));

            Double ax = (bitmapWidth / 2) + ((bitmapHeight / 2) * sin);
            Double ay = (bitmapHeight / 2) - ((bitmapHeight / 2) * cos);
            Double bx = (bitmapWidth / 2) - ((bitmapHeight / 2) * sin);
            Double by = (bitmapHeight / 2) + ((bitmapHeight / 2) * cos);
            Double cx = bx - ((bitmapWidth / 2) * cos);
            Double cy = by - ((bitmapWidth / 2) * sin);
            Double dx = bx + ((bitmapWidth / 2) * cos);
            Double dy = by + ((bitmapWidth / 2) * sin);

            Double left = CollectionsKt.minOrNull(CollectionsKt.listOf(new Double[]{cx, ax, dx}));
            if (left == null)
                left = 0d;
            Double right = CollectionsKt.maxOrNull(CollectionsKt.listOf(new Double[]{cx, ax, dx}));
            if (right == null)
                right = 0d;
            Double top = CollectionsKt.minOrNull(CollectionsKt.listOf(new Double[]{cy, ay, dy}));
            if (top == null)
                top = 0d;
            Double bottom = CollectionsKt.maxOrNull(CollectionsKt.listOf(new Double[]{cy, ay, dy}));
            if (bottom == null)
                bottom = 0d;

            // intValue truncates toward zero, so fractional edges are cut rather than rounded.
            rect = new Rect(left.intValue(), top.intValue(), right.intValue(), bottom.intValue());
        }

        properties.setBounds(rect);

        drawTriangle(canvas, properties, skin.textPaint);//TODO shadow??

        // This second pass paints at the absolute alpha after the CLEAR pass has cleared the area.
        if (properties.getAlpha() < 0) { // negative alpha: draw again without the clear mode
            skin.textPaint.setAlpha(-properties.getAlpha());
            skin.textPaint.setXfermode(null);
            drawTriangle(canvas, properties, skin.textPaint);
        }
        canvas.restore();
    }

    /**
     * Uses the EVEN_ODD fill type. The path runs from bottom-left to the apex at (x + w/2, y) with
     * integer halving, then to bottom-right and back to bottom-left before closing.
     */
    public final void drawTriangle(@NonNull Canvas canvas, @NonNull GenericShapeProperties properties, @NonNull TextPaint paint) {
        Path path = new Path();

        int x = properties.getPosition().getX();
        int y = properties.getPosition().getY();
        int w = properties.getWidth();
        int h = properties.getHeight();

        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(x, y + h);
        path.lineTo((x + w / 2), y);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.close();

        canvas.drawPath(path, paint);
    }
}

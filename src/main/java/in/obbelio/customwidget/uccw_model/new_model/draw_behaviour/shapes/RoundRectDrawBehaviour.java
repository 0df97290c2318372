/*
 * Draws a rounded rectangle filling the shape rectangle, rotated about its center, with the
 * roundness used as both corner radii. Bounds covering the rotated shape are recorded.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.math_utils.BoundingRectUtils;

public class RoundRectDrawBehaviour extends DrawBehaviour<RoundRectObject> {
    @Override
    public void draw(@NonNull Canvas canvas) {
        RoundRectProperties properties = drawObject.properties;
        UccwSkin skin = drawObject.skin;
        // A negative alpha means two passes: the first in CLEAR mode clears beneath the shape, and
        // the second repeats the draw at the absolute alpha.
        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(skin.textPaint, mode);
        canvas.save();
        GenericShapeDrawHelper.prepareCanvas(canvas, properties, skin.textPaint);
        canvas.drawRoundRect(GenericShapeDrawHelper.getBounds(properties), properties.getRoundness(), properties.getRoundness(), skin.textPaint);

        // The rect for the rotated size is shifted by half the width and height before it is
        // stored as bounds.
        Rect rect = BoundingRectUtils.INSTANCE.getRotatedBoundingRect(properties.getWidth(), properties.getHeight(), properties.getAngle());
        int left = rect.left + (properties.getWidth() / 2);
        int top = rect.top  + (properties.getHeight() / 2);
        int right = rect.right  + (properties.getWidth() / 2);
        int bottom = rect.bottom  + (properties.getHeight() / 2);

        properties.setBounds(new Rect(left, top, right, bottom));

        if(properties.getAlpha()<0) { // negative alpha: draw again without the clear mode
            skin.textPaint.setAlpha(-properties.getAlpha());
            skin.textPaint.setXfermode(null);
            // This getBounds call stores (0, 0, width, height) again, replacing the rotated bounds
            // set above when alpha is negative.
            canvas.drawRoundRect(GenericShapeDrawHelper.getBounds(properties), properties.getRoundness(), properties.getRoundness(), skin.textPaint);
        }
        canvas.restore();
    }
}

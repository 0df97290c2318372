/*
 * Draws an oval filling the shape rectangle, rotated about its center, and records bounds covering
 * the rotated shape.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.math_utils.BoundingRectUtils;

public class OvalDrawBehaviour extends DrawBehaviour<OvalObject> {
    @Override
    public void draw(@NonNull Canvas canvas) {
        GenericShapeProperties properties = drawObject.properties;
        UccwSkin skin = drawObject.skin;
        // A negative alpha means two passes: the first in CLEAR mode clears the area beneath the
        // oval, and the second paints it at the absolute alpha.
        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(skin.textPaint, mode);
        canvas.save();
        GenericShapeDrawHelper.prepareCanvas(canvas, properties, skin.textPaint);
        canvas.drawOval(GenericShapeDrawHelper.getBounds(properties), skin.textPaint);

        // The rect BoundingRectUtils returns for the rotated width and height is shifted by half
        // the width and height before being stored as bounds.
        Rect rect = BoundingRectUtils.INSTANCE.getRotatedBoundingRect(properties.getWidth(), properties.getHeight(), properties.getAngle());
        int left = rect.left + (properties.getWidth() / 2);
        int top = rect.top + (properties.getHeight() / 2);
        int right = rect.right + (properties.getWidth() / 2);
        int bottom = rect.bottom + (properties.getHeight() / 2);

        properties.setBounds(new Rect(left, top, right, bottom));

        if (properties.getAlpha() < 0) { // negative alpha: draw again without the clear mode
            skin.textPaint.setAlpha(-properties.getAlpha());
            skin.textPaint.setXfermode(null);
            // This second getBounds call stores (0, 0, width, height) again, so for negative alpha
            // the rotated bounds set above are replaced.
            canvas.drawOval(GenericShapeDrawHelper.getBounds(properties), skin.textPaint);
        }

        canvas.restore();
    }
}

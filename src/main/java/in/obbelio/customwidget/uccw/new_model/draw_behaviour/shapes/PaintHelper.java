/*
 * Applies shape properties to a shared TextPaint: colour, alpha and shadow for every shape, plus
 * stroke style and width for hollow ones.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.BaseShapeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.util.ColorUtils;

public class PaintHelper {

    /**
     * Changes the paint only for hollow shapes; solid shapes keep whatever style the paint already
     * has, so callers start from a reset paint.
     */
    public static void setStroke(@NonNull TextPaint textPaint,
                                  @NonNull GenericShapeProperties genericShapeProperties) {
        if (genericShapeProperties.isHollow()) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(genericShapeProperties.getStroke());
        }
    }

    public static void setBaseShapeProperties(@NonNull TextPaint textPaint,
                                               @NonNull BaseShapeProperties baseShapeProperties) {
        // setColor also replaces the paint's alpha, so the explicit alpha has to be set after it.
        textPaint.setColor(baseShapeProperties.getColor());
        textPaint.setAlpha(baseShapeProperties.getAlpha());

        Shadow shadow = baseShapeProperties.getShadow();
        // The shadow colour takes the shape's alpha so the shadow fades along with the shape.
        int shadowColorWithAlpha = ColorUtils.getColorWithAlpha(shadow.getColor(),
                baseShapeProperties.getAlpha());
        textPaint.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(),
                shadowColorWithAlpha);
    }
}

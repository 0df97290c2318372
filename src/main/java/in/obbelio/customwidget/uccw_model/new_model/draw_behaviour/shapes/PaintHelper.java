/*
 * Applies a shape's color, alpha and shadow to a paint.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes;

import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties;
import in.obbelio.customwidget.util.ColorUtils;

public class PaintHelper {
    public static void applyShapePaint(@NonNull TextPaint paint, @NonNull BaseShapeProperties properties) {
        // Order matters here. setColor also takes the alpha from the color, and the following
        // setAlpha overrides it with the shape's alpha. The shadow color gets the same alpha, so
        // the shadow fades with the shape.
        paint.setColor(properties.getColor());
        paint.setAlpha(properties.getAlpha());

        Shadow shadow = properties.getShadow();
        final int shadowColor = ColorUtils.withAlpha(shadow.getColor(),properties.getAlpha());
        paint.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), shadowColor);
    }
}

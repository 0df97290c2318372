/*
 * Draws a progress indicator. A value provider built from the properties gives a value and a
 * maximum, and their ratio becomes the sweep of an arc inside the object's bounds. The colour
 * comes from ProgressPropertiesHelper for that value. The style picks an open stroked arc or a
 * filled wedge, each optionally shaded with a sweep gradient built from the sorted divisions.
 * Negative alpha draws each shape twice, first in CLEAR mode to cut a hole and then normally at
 * the absolute alpha.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.PieObject;
import in.obbelio.customwidget.uccw.new_model.properties.Division;
import in.obbelio.customwidget.uccw.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PieDrawBehaviour extends DrawBehaviour<PieObject> {

    /**
     * Rebuilt on every draw; it holds the provider from the latest call.
     */
    private ValueProvider valueProvider;

    @Override
    public void draw(@NonNull Canvas canvas) {
        PieObject pieObject = getUccwObject();
        PieProperties properties = pieObject.getProperties();

        // Zero alpha skips drawing before any value provider is created.
        if(properties.getAlpha()==0)
            return ;

        PorterDuff.Mode xfermode = properties.getAlpha()<0 ? PorterDuff.Mode.CLEAR : null;
        TextPaint paint = pieObject.getUccwSkin().resetPaint(xfermode);
        valueProvider = ValueProviderFactory.get(pieObject.getUccwSkin()
                .getContext(), properties.getValueProvider());

        int value = valueProvider.value();
        canvas.save();
// Android arcs start at three o'clock, so rotating by angle minus 90 about the center puts angle 0
// at twelve o'clock. With position (0, 0), width 100 and height 80, the pivot is (50, 40).
canvas.rotate(properties.getAngle() - 90, properties.getPosition().getX() +
                properties.getWidth() / 2,
                properties.getPosition().getY() + properties.getHeight() / 2);
        RectF rectF = new RectF(properties.getPosition().getX(), properties.getPosition()
                .getY(), properties
                .getPosition().
                        getX() + properties.getWidth(), properties.getPosition().getY() + properties
                .getHeight());

        int progressColor = ProgressPropertiesHelper.getProgressColor(properties, value);
        paint.setColor(progressColor);
        paint.setAlpha(properties.getAlpha());
        MyPaintUtils.setShadowToPaint(paint, properties.getShadow(), properties.getAlpha());

        /**Value for progress**/
        float sweepAngle = 360 * (float) value / (float) valueProvider.max();

        // The sweep is value over max times 360: a value of 30 with a max of 120 gives 90 degrees.
        // Styles outside 0 to 3 draw nothing, but the canvas is still restored.
        switch (properties.getStyle()) {
            case 0: // stroke
                applyStrokeStyle(properties, paint);
                // useCenter false leaves an open arc; the fill cases pass true to close the wedge
                // to the center.
                canvas.drawArc(rectF, 0, sweepAngle, false, paint);
                // Second pass for negative alpha: the first pass cleared the arc's area, and this
                // one paints it at the positive alpha without the clear mode.
                if(properties.getAlpha() < 0) {
                    paint.setAlpha(-properties.getAlpha());
                    paint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, false, paint);
                }
                break;
            case 1: // fill
                applyFillStyle(paint);
                canvas.drawArc(rectF, 0, sweepAngle, true, paint);
                if(properties.getAlpha() < 0) {
                    paint.setAlpha(-properties.getAlpha());
                    paint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, true, paint);
                }
                break;
            case 2: // stroke with sweep gradient
                applyStrokeStyle(properties, paint);
                applySweepGradient(properties, paint);
                canvas.drawArc(rectF, 0, sweepAngle, false, paint);
                if(properties.getAlpha() < 0) {
                    paint.setAlpha(-properties.getAlpha());
                    paint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, false, paint);
                }
                break;
            case 3: // fill with sweep gradient
                applyFillStyle(paint);
                applySweepGradient(properties, paint);
                canvas.drawArc(rectF, 0, sweepAngle, true, paint);
                if(properties.getAlpha() < 0) {
                    paint.setAlpha(-properties.getAlpha());
                    paint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, true, paint);
                }
                break;
            default:
                break;
        }

        canvas.restore();
    }

    private static void applyStrokeStyle(@NonNull PieProperties properties, @NonNull TextPaint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(properties.getStroke());
    }

    /**
     * Sorts the divisions list returned by the properties in place, then uses its level colours
     * and positions as the SweepGradient stops around the object's center. The shader is set while
     * the canvas is rotated, so its zero position lines up with the arc's start.
     */
    private static void applySweepGradient(@NonNull PieProperties properties, @NonNull TextPaint paint) {
        List<Division> divisions = properties.getDivisions();
        Collections.sort(divisions, ProgressPropertiesHelper.ascendingComparator);
        int colors[] = Division.getLevelColors(divisions);
        float levels[] = Division.getDivisions(properties.getRange(), divisions);

        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.PieDrawBehaviour.setSweepGradient " +
                "colors: ").append(Arrays.toString(colors)).append(", levels: ").append(Arrays.toString(levels));
        paint.setShader(new SweepGradient(properties.getPosition().getX() +
                properties.getWidth() / 2, properties.getPosition().getY() +
                properties.getHeight() / 2, colors, levels));
    }

    /**
     * FILL makes drawArc paint the whole region, and the stroke width goes back to 0.
     */
    private static void applyFillStyle (@NonNull TextPaint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }
}

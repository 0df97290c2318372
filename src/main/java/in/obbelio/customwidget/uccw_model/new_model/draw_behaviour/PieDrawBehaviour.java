/*
 * Draws a pie or ring whose sweep is the current value of a ValueProvider as a share of its
 * maximum, coloured by the level that value falls in. There are four styles: filled wedge, stroked
 * arc, and a sweep-gradient version of each. The canvas is rotated about the shape's centre by the
 * configured angle minus 90 degrees before drawing and restored afterwards. A negative alpha draws
 * once in CLEAR mode and then again normally with the alpha's magnitude. All drawing goes through
 * the skin-wide textPaint, which is reset at the start of each draw.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.objects.PieObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.Division;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Draws {@link PieObject}
 */

public class PieDrawBehaviour extends DrawBehaviour<PieObject> {

    /**
     * Rebuilt on every draw from the provider id stored in the properties.
     */
    public ValueProvider valueProvider;

    @Override
    public void draw(@NonNull Canvas canvas) {
        //check if to be drawn
        PieProperties pieProperties = drawObject.properties;
        // Zero alpha returns before the paint or canvas is touched.
        if (pieProperties.getAlpha() == 0) {
            return;
        }
        TextPaint textPaint = drawObject.skin.textPaint;
        // A negative alpha selects CLEAR, so the first draw wipes the pixels under the shape.
        MyPaintUtils.resetPaint(textPaint,
                pieProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR: null);

        valueProvider = ValueProviderFactory.create(drawObject.skin.context,
                pieProperties.getValueProvider());

        int sweep = valueProvider.value();

        canvas.save();
        // Canvas arcs start at 3 o'clock, so subtracting 90 makes angle 0 start at 12 o'clock;
        // pivoting on the rect centre keeps the pie in place.
        float angle = pieProperties.getAngle() - 90;
        canvas.rotate(angle,
                pieProperties.getPosition().getX()  + pieProperties.getWidth() / 2,
                pieProperties.getPosition().getY()  + pieProperties.getHeight() / 2);

        RectF rectF = new RectF(
                pieProperties.getPosition().getX(),
                pieProperties.getPosition().getY(),
                pieProperties.getPosition().getX() + pieProperties.getWidth(),
                pieProperties.getPosition().getY() + pieProperties.getHeight()
        );

        // The colour comes from the division that the raw value falls in, not from the sweep
        // angle.
        textPaint.setColor(ProgressPropertiesHelper.getColorForLevel(pieProperties, sweep));
        textPaint.setAlpha(pieProperties.getAlpha());
        MyPaintUtils.applyShadow(textPaint, pieProperties.getShadow(), pieProperties.getAlpha());

        // Float division, e.g. value 25 of maximum 100 gives 90 degrees and value 3 of 12 gives 90
        // as well.
        float sweepAngle = (360f * sweep)/ valueProvider.getMaximum();

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.PieDrawBehaviour.draw: sweep angle: " + sweepAngle);
        // An unrecognised style draws nothing, but the canvas is still restored.
        switch (pieProperties.getStyle()) {
            //draws a filled sector.
            case PieProperties.ID_SOLID:
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setStrokeWidth(0f);
                // useCenter true closes the arc through the centre into a wedge.
                canvas.drawArc(rectF, 0, sweepAngle, true, textPaint);
                // Second pass for a negative alpha: normal blending at the alpha's magnitude over
                // the area just cleared.
                if (pieProperties.getAlpha() < 0) {
                    textPaint.setAlpha(-pieProperties.getAlpha());
                    textPaint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, true, textPaint);
                }
                break;

            //draws a stroked arc.
            case PieProperties.ID_HOLLOW:
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(pieProperties.getStroke());
                // useCenter false strokes only the curved edge, at the configured stroke width.
                canvas.drawArc(rectF, 0, sweepAngle, false, textPaint);
                if (pieProperties.getAlpha() < 0) {
                    textPaint.setAlpha(-pieProperties.getAlpha());
                    textPaint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, false, textPaint);
                }
                break;

            //draws a stroked arc with gradient color.
            case PieProperties.ID_HOLLOW_GRADIENT:
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(pieProperties.getStroke());
                // The shader is applied after the level colour, so the gradient colours show in
                // this style.
                applySweepGradient(pieProperties, textPaint);
                canvas.drawArc(rectF, 0, sweepAngle, false, textPaint);
                if (pieProperties.getAlpha() < 0) {
                    textPaint.setAlpha(-pieProperties.getAlpha());
                    textPaint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, false, textPaint);
                }
                break;

            //draws a filled sector with gradient color.
            case PieProperties.ID_SOLID_GRADIENT:
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setStrokeWidth(0f);
                applySweepGradient(pieProperties, textPaint);
                canvas.drawArc(rectF, 0, sweepAngle, true, textPaint);
                if (pieProperties.getAlpha() < 0) {
                    textPaint.setAlpha(-pieProperties.getAlpha());
                    textPaint.setXfermode(null);
                    canvas.drawArc(rectF, 0, sweepAngle, true, textPaint);
                }
                break;

            default:
        }

        canvas.restore();
    }


    /**
     * Sorts the list returned by getDivisions in place, because SweepGradient needs ascending
     * positions, one per colour. The gradient is centred on the pie, and since it is drawn on the
     * rotated canvas its zero angle lines up with the start of the arc.
     */
    public final void applySweepGradient(@NonNull PieProperties properties, @NonNull TextPaint paint) {
        List<Division> divisions = properties.getDivisions();

        Collections.sort(divisions, ProgressPropertiesHelper.ascendingComparator);

        int[] colors = Division.getLevelColors(divisions);
        float[] levels = Division.getDivisions(properties.getRange(), divisions);

        Log.d("uccw3.0", new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.PieDrawBehaviour.setSweepGradient colors: ")
                .append(Arrays.toString(colors)).append(", levels: ").append(Arrays.toString(levels)).toString());

        SweepGradient gradient = new SweepGradient(
                properties.getPosition().getX() + properties.getWidth() / 2,
                properties.getPosition().getY() + properties.getHeight() / 2,
                colors, levels);

        paint.setShader(gradient);
    }
}

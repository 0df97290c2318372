/*
 * Draws a series text object: the main display text plus neighbouring series values, either on a
 * straight baseline or around a circle. draw resets the skin's shared text paint in place and
 * styles it for the main text. It measures the main text plus a "." to get a gap width, asks
 * SeriesEffectsFactory for forward and backward series strings, and styles a fresh secondaryPaint
 * for them. The main text is right-aligned ending at the origin, and the forward series is
 * left-aligned starting there. The backward series is right-aligned ending one measured width
 * further back. All drawing happens inside a save/restore pair after the canvas has been moved to
 * the object's position.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.objects.TextObjectSeries;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.Series;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectsFactory;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.MyStringUtils;
import in.obbelio.customwidget.util.math_utils.Range;

public class TextObjectSeriesDrawBehaviour extends DrawBehaviour<TextObjectSeries> {

    /**
     * Replaced by a new paint on each draw call, so it holds the secondary styling of the most
     * recent draw.
     */
    public TextPaint secondaryPaint;

    @Override
    public void draw(@NonNull Canvas canvas) {

        TextPaint textPaint = drawObject.skin.textPaint;

        String textToDraw = TextObjectPropertiesHelper.buildDisplayText(drawObject.skin.context,
                (TextObjectProperties) drawObject.properties,
                drawObject.skin.resourceGetter,
                drawObject.skin.isApkBased);

        // nothing is drawn when there is no text
        if (textToDraw == null) {
            return;
        }
        // The length result is not used.
        textToDraw.length();

        Log.d("uccw3.0", "uccw.draw_behaviour.TextObjectSeriesDrawBehaviour.draw: " + drawObject.properties.toString());

        canvas.save();
        TextObjectPropertiesHelper.applyPositionToCanvas(canvas, (TextObjectProperties) drawObject.properties);

        // A negative alpha sets CLEAR on the shared paint, so the main text clears the pixels it
        // covers.
        PorterDuff.Mode alphaMode = ((TextObjectProperties) drawObject.properties).getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        // This is the same shared skin paint as textPaint, so the measurements below already use
        // the text properties applied here.
        TextPaint paint = drawObject.skin.textPaint;
        MyPaintUtils.resetPaint(paint, alphaMode);

        TextObjectPropertiesHelper.applyTextProperties(drawObject.skin.resourceGetter,
                paint, (TextObjectProperties) drawObject.properties);

        SeriesEffectProperties effectProperties = drawObject.properties.getSeriesEffectProperties();

        // Used as the vertical offset for text on a circle. It stays zero except for style 2,
        // where it becomes the main text's bounds height.
        int height = 0;
        Rect bounds = new Rect();

        float textWidth;

        textPaint.getTextBounds(textToDraw, 0, textToDraw.length(), bounds);
        textWidth = bounds.width();

        // 2: counter-clockwise circle
        if (effectProperties.getStyle() == 2) {
            height = bounds.height();
        }

        // The width of a "." is added as a gap. For a main text 60 wide and a dot 4 wide, the
        // backward series ends at x = -64.
        textPaint.getTextBounds(".", 0, 1, bounds);
        textWidth += bounds.width();

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.getMainTextWidth " + textWidth + ", " + height);

        // The left and right series lengths form the Range that the factory uses to build the
        // backward and forward strings from the provider id and the current text.
        Range range = new Range(effectProperties.getLeftSeriesLength(),
                effectProperties.getRightSeriesLength());
        Series series = SeriesEffectsFactory.create(drawObject.skin.context,
                drawObject.properties.getTextProviderInfo().getId(),
                textToDraw, range);
        String forward = series.forward();
        String backward = series.backward();

        // Only the series strings get the secondary case; the main text keeps the case that
        // buildDisplayText gave it.
        String forwardSecondary = drawObject.properties.getSecondaryTextCase().applyCase(forward);
        String backwardSecondary = drawObject.properties.getSecondaryTextCase().applyCase(backward);

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.draw " + backwardSecondary + ", " + forwardSecondary);
        secondaryPaint = MyPaintUtils.newTextPaint();
        TextObjectSeriesProperties seriesProperties = drawObject.properties;
        TextObjectPropertiesHelper.applySecondaryTextProperties(drawObject.skin.resourceGetter,
                secondaryPaint, seriesProperties);

        // For a secondary font of type 0, the typeface is set from the resource getter after the
        // other secondary properties have been applied.
        if (seriesProperties.getSecondaryFont().getType() == 0) {
            secondaryPaint
                    .setTypeface(drawObject.skin.resourceGetter.
                            getTypeface(seriesProperties.getSecondaryFont()));
        }

        // 0: straight line
        if (effectProperties.getStyle() == 0) {

            // Right alignment at x = 0 makes the main text end at the origin, leaving the positive
            // side for the forward series.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(textToDraw, 0, 0, textPaint);

            //forward
            if (!MyStringUtils.isBlank(forwardSecondary)) {
                secondaryPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(forwardSecondary, 0, 0, secondaryPaint);
            }

            //backward
            if (!MyStringUtils.isBlank(backwardSecondary)) {
                secondaryPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(backwardSecondary, -textWidth, 0, secondaryPaint);
            }
        } else {                //For clockwise and anticlockwise the middle of path is the origin

            // Style 1 gives a clockwise circle and style 2 a counter-clockwise one. Any other
            // non-zero style leaves the path empty.
            Path path = new Path();

            if (effectProperties.getStyle() == 1) {
                path.addCircle(0, 0, (effectProperties.getRadius()), Path.Direction.CW);
            } else if (effectProperties.getStyle() == 2) {
                path.addCircle(0, 0, (effectProperties.getRadius()), Path.Direction.CCW);
            }

            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Along the path, the same right-aligned layout is used: the main text ends at the
            // path's start, and offsets are measured along the circle.
            canvas.drawTextOnPath(textToDraw, path, 0, height, textPaint);

            //forward
            if (!MyStringUtils.isBlank(forwardSecondary)) {
                secondaryPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawTextOnPath(forwardSecondary, path, 0, height, secondaryPaint);
            }

            //backward
            if (!MyStringUtils.isBlank(backwardSecondary)) {
                secondaryPaint.setTextAlign(Paint.Align.RIGHT);
                // The backward series is shifted back along the circle by the main width plus the
                // gap, just as on the straight line.
                canvas.drawTextOnPath(backwardSecondary, path, -textWidth, height, secondaryPaint);
            }
        }

        canvas.restore();
    }
}

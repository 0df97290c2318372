/*
 * Draws a main text together with a left and a right series string. SeriesEffectsFactory produces
 * these from the text provider id, the text and the configured series lengths. The series use a
 * separate secondary paint built from the secondary properties. Style 0 places all three on a
 * straight line: the main text ends at the origin, the right series starts there, and the left
 * series ends one main-text width, plus a dot, to the left. The other styles follow a circle of
 * the configured radius around the origin; style 2 runs counter-clockwise and is shifted by the
 * text height.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.TextObjectSeries;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.series_effects.Series;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectsFactory;
import in.obbelio.customwidget.util.MathUtils.Range;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.MyStringUtils;

public class TextObjectSeriesDrawBehaviour extends DrawBehaviour<TextObjectSeries> {
    /**
     * Rebuilt on every draw call; it holds only the paint for the series strings.
     */
    private TextPaint mSecondaryPaint;

    @Override
    public void draw(@NonNull Canvas canvas) {

        TextObjectSeries textObject = getUccwObject();

        TextPaint paint = textObject.getUccwSkin().getPaint();


        String text = TextObjectPropertiesHelper
                .getText(getUccwObject().getUccwSkin().getContext(),
                        getUccwObject().getProperties(),
                        getUccwObject().getUccwSkin().getResourceGetter());

        // Null text draws nothing and leaves the memory usage unchanged.
        if (text == null) return;

        // Memory usage is the character count of the main text.
        getUccwObject().setMemoryUsage(text.length());

        new StringBuilder("uccw.draw_behaviour.TextObjectSeriesDrawBehaviour.draw: ")
                .append(textObject.getProperties().toString());

        canvas.save();

        TextObjectPropertiesHelper.transformCanvas(canvas,
                getUccwObject().getProperties());

        updatePaint();

        SeriesEffectProperties seriesEffectProperties = textObject.getProperties()
                .getSeriesEffectProperties();

        // Width of the main text; its height is used as vertical offset for the inward circular style
        Rect textBounds = new Rect();
        // Measured after updatePaint, so the size matches the configured main font.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float mainTextWidth = textBounds.width();
        int yShift = 0;
        // Only the counter-clockwise circle style gets a vertical offset, equal to the main text's
        // bounds height, e.g. bounds 42 px tall give vOffset 42.
        if (seriesEffectProperties.getStyle() == 2){
            yShift = textBounds.height();
        }

        // Reuses the same Rect, so the main bounds are overwritten. The dot's width is added as a
        // gap, e.g. main 120 px plus dot 8 px gives 128, so the left series ends 128 px left of
        // the origin.
        paint.getTextBounds(".", 0, 1, textBounds);
        mainTextWidth += textBounds.width();

        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.getMainTextWidth ")
                .append(mainTextWidth).append(", ").append(yShift);

        // Range bounds taken from the left and right series lengths in the effect properties.
        Range range = new Range(seriesEffectProperties.getLeftSeriesLength(),
                seriesEffectProperties.getRightSeriesLength());

        Series series = SeriesEffectsFactory.get(getUccwObject().getUccwSkin().getContext(),
                textObject.getProperties().getTextProviderInfo().getId(),
                text,
                range
        );

        String rightSeries = series.rightSeries();
        String leftSeries = series.leftSeries();

        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.draw ")
                .append(leftSeries).append(", ").append(rightSeries);

        // A fresh secondary paint each time, configured from the secondary colour and font
        // properties.
        mSecondaryPaint = MyPaintUtils.getPaint();
        TextObjectSeriesProperties properties = getUccwObject().getProperties();
        TextObjectPropertiesHelper.updateSecondaryPaint(
                getUccwObject().getUccwSkin().getResourceGetter(),
                mSecondaryPaint,
                properties
        );

        // Only font type 0 has its typeface loaded here through the resource getter; other types
        // keep what updateSecondaryPaint set.
        if (properties.getSecondaryFont().getType() == 0){

            mSecondaryPaint.setTypeface(
                    getUccwObject().getUccwSkin().getResourceGetter()
                            .getFont(properties.getSecondaryFont()));
        }

        // Right-aligning the main text at x 0 and left-aligning the right series at x 0 makes them
        // meet at the origin.
        if (seriesEffectProperties.getStyle() == 0) {

            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, 0, 0, paint);
            if (!MyStringUtils.isEmptyOrContainsOnlySpaces(rightSeries)) {
                mSecondaryPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(rightSeries, 0, 0, mSecondaryPaint);
            }
            if (!MyStringUtils.isEmptyOrContainsOnlySpaces(leftSeries)) {
                mSecondaryPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(leftSeries, -mainTextWidth, 0, mSecondaryPaint);
            }

        } else {

            // Same arrangement as the straight style, but the offsets are measured along the
            // circle path.
            Path path = makePath(seriesEffectProperties);

            float hOffset = 0;
            float vOffset = yShift;

            paint.setTextAlign(Paint.Align.RIGHT);

            canvas.drawTextOnPath(text, path, hOffset, vOffset, paint);

            if (!MyStringUtils.isEmptyOrContainsOnlySpaces(rightSeries)) {
                mSecondaryPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawTextOnPath(rightSeries, path, hOffset, vOffset, mSecondaryPaint);
            }

            if (!MyStringUtils.isEmptyOrContainsOnlySpaces(leftSeries)) {

                mSecondaryPaint.setTextAlign(Paint.Align.RIGHT);
                // Shifted back by the main width plus the dot gap, mirroring the straight style.
                canvas.drawTextOnPath(leftSeries, path, hOffset - mainTextWidth, vOffset, mSecondaryPaint);
            }

        }

        canvas.restore();

    }

    /**
     * Resets the skin paint, choosing CLEAR mode when alpha is negative, and applies the text
     * properties to it. This class draws each string in a single pass.
     */
    public void updatePaint(){

        TextObjectProperties properties = getUccwObject().getProperties();

        TextPaint paint = getUccwObject().getUccwSkin().resetPaint(
                properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null
        );

        TextObjectPropertiesHelper.updatePaint(
                getUccwObject().getUccwSkin().getResourceGetter(),
                paint,
                properties
        );
    }

    @NonNull
    protected Path makePath(@NonNull SeriesEffectProperties properties) {
        // Starts at the origin, then adds a circle centred there: clockwise for style 1,
        // counter-clockwise for style 2. Any other style leaves only the starting point, with no
        // circle for the text to follow.
        Path path = new Path();


        path.moveTo(0, 0);

        if (properties.getStyle() == 1) {
            path.addCircle(0, 0, properties.getRadius(), Path.Direction.CW);
        } else if (properties.getStyle() == 2) {
            path.addCircle(0, 0, properties.getRadius(), Path.Direction.CCW);
        }


        return path;
    }


}

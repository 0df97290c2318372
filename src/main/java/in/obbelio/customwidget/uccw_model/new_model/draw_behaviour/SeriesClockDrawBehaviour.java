/*
 * Draws a clock as a large hour text with the minute and am/pm texts at half size beside it, plus
 * three "series" texts from SeriesClockSeries in a separate secondary paint. Each of backward,
 * forward and am/pm series text is placed next to the hour, minute and am/pm text, offset by that
 * text's width plus the width of a ".". Style 0 lays the texts out on straight baselines. Styles 1
 * and 2 put them along a circle of the configured radius, drawn clockwise or counter-clockwise.
 * The skin's shared textPaint is changed in stages during one draw: text properties for the hour,
 * half size and secondary colour for the minute, then colour3, font and shadow for am/pm. The
 * order of the draw calls therefore matters. The canvas is positioned from the properties, saved,
 * and restored at the end.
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

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.SeriesClock;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesClockSeries;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Calendar;
import java.util.Objects;

/**
 * Drawing behaviour of {@link SeriesClock}
 * Draws texts at two different sizes, optionally on a circular path
 */

public class SeriesClockDrawBehaviour extends DrawBehaviour<SeriesClock> {

    /**
     * Created fresh on each draw; setupSecondaryPaint uses it, so it must be assigned before that
     * is called.
     */
    public TextPaint secondaryPaint;

    @Override
    public void draw(@NonNull Canvas canvas) {

        // This is the same skin paint as textPaint below. Text properties applied there also set
        // how hourText is measured and drawn.
        final TextPaint paint = drawObject.skin.textPaint;

        final SeriesClockProperties seriesClockProperties = drawObject.properties;

        // Copies the main size into the secondary size on the properties on every draw.
        seriesClockProperties.setSecondarySize(seriesClockProperties.getSize());

        canvas.save();

        //position text
        TextObjectPropertiesHelper.applyPositionToCanvas(canvas, (TextObjectProperties) drawObject.properties);

        final TextObjectProperties textObjectProperties = (TextObjectProperties) drawObject.properties;

        final UccwSkin skin = drawObject.skin;

        // A negative alpha puts the shared paint into CLEAR mode for every text drawn with it.
        PorterDuff.Mode mode = null;
        if (textObjectProperties.getAlpha() < 0) {
            mode = PorterDuff.Mode.CLEAR;
        }

        TextPaint textPaint = skin.textPaint;
        MyPaintUtils.resetPaint(textPaint, mode);

        // These properties set the size and font used to measure and draw the hour text.
        TextObjectPropertiesHelper.applyTextProperties(drawObject.skin.resourceGetter, textPaint, textObjectProperties);

        final SeriesEffectProperties seriesEffectProperties =
                seriesClockProperties.getSeriesEffectProperties();

        //text to display
        final SeriesClockSeries textObjectSeries = new SeriesClockSeries(drawObject.skin.context,
                seriesClockProperties);
        Calendar calendar = CalendarUtils.getCalendar(drawObject.skin.context);
        String hourText = textObjectSeries.formatHour(calendar);
        String minuteText = textObjectSeries.formatMinute(calendar);
        String ampmText = textObjectSeries.formatAmpm(calendar);
        String forwardText = textObjectSeries.forward();
        String backwardText = textObjectSeries.backward();
        String ampmSeriesText = textObjectSeries.ampmSeries();

        // results are not used
        hourText.length();
        minuteText.length();
        ampmText.length();
        forwardText.length();
        backwardText.length();
        ampmSeriesText.length();
        Objects.requireNonNull(drawObject);

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.draw"
                + " " + backwardText + ", " + forwardText + ", " + ampmSeriesText);

        // Integer half of the main size, e.g. 40 gives 20 and 41 gives 20.
        int secondaryTextSize = seriesClockProperties.getSize() / 2;

        Rect bounds1B = new Rect();
        paint.getTextBounds(hourText, 0, hourText.length(), bounds1B);
        float hourWidth = bounds1B.width();
        int hourHeight = bounds1B.height();

        // The "." width serves as a gap: with hour width 60 and dot width 6, the backward text
        // ends at x -66.
        paint.getTextBounds(".", 0, 1, bounds1B);
        float s1Width = hourWidth + bounds1B.width();

        // Gets its own secondary properties and font; backward text is drawn at this size, before
        // setupSecondaryPaint changes it.
        secondaryPaint = MyPaintUtils.newTextPaint();
        final TextObjectSeriesProperties textObjectSeriesProperties =
                (TextObjectSeriesProperties) drawObject.properties;
        TextObjectPropertiesHelper.applySecondaryTextProperties(drawObject.skin.resourceGetter,
                secondaryPaint, textObjectSeriesProperties);
        secondaryPaint.setTypeface(drawObject.skin.resourceGetter.getTypeface(
                textObjectSeriesProperties.getSecondaryFont()));

        if (seriesEffectProperties.getStyle() == 0) {

            // Style 0 puts the hour right-aligned ending at x = 0, with backwardText further left. The
            // minute row and the am/pm row start at x = 0.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(hourText, 0, 0, paint);

            secondaryPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(backwardText, -s1Width, 0, secondaryPaint);


            // Must run before the minute and am/pm texts are measured, so their widths are taken
            // at half size.
            setupSecondaryPaint(paint, seriesClockProperties, secondaryTextSize);

            Rect bounds2B = new Rect();
            paint.getTextBounds(minuteText, 0, minuteText.length(), bounds2B);
            float minuteWidth = bounds2B.width();
            bounds2B.height();

            Rect bounds3B = new Rect();
            paint.getTextBounds(ampmText, 0, ampmText.length(), bounds3B);
            float ampmWidth = bounds3B.width();
            bounds3B.height();

            paint.setTextAlign(Paint.Align.LEFT);
            // The dot is measured again at the smaller size to give the minute row its gap.
            paint.getTextBounds(".", 0, 1, bounds3B);

            float s2Width = minuteWidth + bounds3B.width();

            // Integer halving before conversion, e.g. hour height 31 gives -15, raising the minute
            // row above the am/pm row at baseline 0.
            float baseY = -hourHeight / 2;

            canvas.drawText(minuteText, 0, baseY, paint);

            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(forwardText, s2Width, baseY, secondaryPaint);


            // The am/pm text keeps the half size but switches to colour3, the main font and the
            // shadow.
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(seriesClockProperties.getColor3());
            paint.setAlpha(seriesClockProperties.getAlpha());
            paint.setTypeface(drawObject.skin.resourceGetter.getTypeface(seriesClockProperties.getFont()));
            MyPaintUtils.applyShadow(paint,
                    seriesClockProperties.getShadow(),
                    seriesClockProperties.getAlpha());

            // Measured after the typeface change, so the am/pm gap matches the font used to draw
            // it.
            paint.getTextBounds(".", 0, 1, bounds3B);

            float s3Width = ampmWidth + bounds3B.width();

            canvas.drawText(ampmText, 0, 0, paint);


            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(ampmSeriesText, s3Width, 0, secondaryPaint);

        } else {

            //make path
            Path path = new Path();
            // Centred on the positioned origin; any other nonzero style leaves the path empty.
            if (seriesEffectProperties.getStyle() == 1) {
                path.addCircle(0, 0, seriesEffectProperties.getRadius(), Path.Direction.CW);
            } else if (seriesEffectProperties.getStyle() == 2) {
                path.addCircle(0, 0, seriesEffectProperties.getRadius(), Path.Direction.CCW);
            }

            // the inverted circle shifts the text by half its height
            int offsetY;
            if (seriesEffectProperties.getStyle() == 2) {
                // e.g. hour height 30 gives an offset of 15.
                offsetY = hourHeight / 2;
            } else {
                offsetY = 0;
            }

            paint.setTextAlign(Paint.Align.RIGHT);
            float baseY = offsetY;
            // On a path the horizontal offset is a distance along the circle from its start point,
            // and the vertical offset moves text off the circle.
            canvas.drawTextOnPath(hourText, path, 0, baseY, paint);

            secondaryPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawTextOnPath(backwardText, path, -s1Width, baseY, secondaryPaint);


            setupSecondaryPaint(paint, seriesClockProperties, secondaryTextSize);

            Rect bounds2B = new Rect();
            paint.getTextBounds(minuteText, 0, minuteText.length(), bounds2B);
            float minuteWidth = bounds2B.width();
            bounds2B.height();

            Rect bounds3B = new Rect();
            paint.getTextBounds(ampmText, 0, ampmText.length(), bounds3B);
            float ampmWidth = bounds3B.width();
            bounds3B.height();

            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(".", 0, 1, bounds3B);

            float s2Width = bounds3B.width() + minuteWidth;

            // The minute row keeps the straight layout's half-hour-height rise, plus the offset
            // for the inverted circle.
            float middleY = -hourHeight / 2 + offsetY;

            canvas.drawTextOnPath(minuteText, path, 0, middleY, paint);

            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(forwardText, path, s2Width, middleY, secondaryPaint);


            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(seriesClockProperties.getColor3());
            paint.setAlpha(seriesClockProperties.getAlpha());
            paint.setTypeface(drawObject.skin.resourceGetter.getTypeface(seriesClockProperties.getFont()));
            MyPaintUtils.applyShadow(paint,
                    seriesClockProperties.getShadow(),
                    seriesClockProperties.getAlpha());

            paint.getTextBounds(".", 0, 1, bounds3B);

            float s3Width = ampmWidth + bounds3B.width();

            // The am/pm text shares the hour's vertical offset.
            canvas.drawTextOnPath(ampmText, path, 0, baseY, paint);

            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(ampmSeriesText, path, s3Width, baseY, secondaryPaint);
        }

        canvas.restore();
    }

    /**
     * Sets both paints to the given size but recolours only the main paint; secondaryPaint must
     * already be non-null.
     */
    public final void setupSecondaryPaint(
            @NonNull TextPaint mainTextPaint,
            @NonNull SeriesClockProperties seriesClockProperties,
            int textSize) {

        mainTextPaint.setTextSize(textSize);
        secondaryPaint.setTextSize(textSize);


        mainTextPaint.setColor(seriesClockProperties.getSecondaryColor());
        mainTextPaint.setAlpha(seriesClockProperties.getAlpha());
    }

}

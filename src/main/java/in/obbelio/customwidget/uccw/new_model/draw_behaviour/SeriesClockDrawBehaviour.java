/*
 * Lays out the clock around the origin set by the text transform. The hour text is right-aligned
 * so it ends at the origin, with the left series one dot's width beyond it. The minute and right
 * series are left-aligned and raised by half the hour text's height, and the am/pm text and its
 * series sit on the baseline. The main paint draws the three elements and secondaryPaint draws the
 * series, with minute and am/pm measured and drawn at half the main size. Style 0 uses plain
 * drawText, and any other style runs the same layout along makePath's circle with drawTextOnPath.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw.new_model.objects.SeriesClock;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesClockSeries;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Calendar;

/**
 * Draws the hour, minute and am/pm elements of a clock together with their series,
 * either on a straight line or on a circular path.
 */

public class SeriesClockDrawBehaviour extends DrawBehaviour<SeriesClock> {

	/**
	 * Rebuilt on each draw; applySecondaryStyle reads it, so it must be assigned before that call.
	 */
	private TextPaint secondaryPaint;

	public SeriesClockDrawBehaviour() {

	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		SeriesClock seriesClock = getUccwObject();
		TextPaint paint = getUccwObject().getUccwSkin().getPaint();
		SeriesClockProperties seriesClockProperties = seriesClock.getProperties();
		// The secondary size is reset to the main size on each draw, overwriting any stored value.
		seriesClockProperties.setSecondarySize(seriesClockProperties.getSize());

		new StringBuilder("uccw.draw_behaviour.TextObjectSeriesDrawBehaviour.draw: ").append(seriesClockProperties.toString());

		canvas.save();
		// All coordinates below are relative to the origin this transform sets; the save here and
		// the restore at the end keep it from reaching later objects.
		TextObjectPropertiesHelper.transformCanvas(canvas, getUccwObject().getProperties());
		// Must run before any text is measured, since it resets the skin paint (using CLEAR mode
		// for negative alpha) and applies the text properties.
		updatePaint();

		SeriesEffectProperties seriesEffectProperties = seriesClockProperties.getSeriesEffectProperties();

		SeriesClockProperties seriesClockProperties1 = seriesClock.getProperties();
		Context context = getUccwObject().getUccwSkin().getContext();

		SeriesClockSeries textObjectSeries = new SeriesClockSeries(context, seriesClockProperties1);
		Calendar calendar = CalendarUtils.getInstance(context);

		String hourString = textObjectSeries.getHourElement(calendar);
		String minuteString = textObjectSeries.getMinuteElement(calendar);
		String amPmString = textObjectSeries.getAmpmElement(calendar);

		String rightSeries = textObjectSeries.rightSeries();
		String leftSeries = textObjectSeries.leftSeries();
		String ampmSeries = textObjectSeries.ampmSeries();

		// Usage here is the total character count of the six strings: for example 2 + 2 + 2 for
		// 10, 25 and PM, plus the three series lengths.
		getUccwObject().setMemoryUsage(hourString.length()
				+ minuteString.length()
				+ amPmString.length()
				+ rightSeries.length()
				+ leftSeries.length()
				+ ampmSeries.length()
		);

		new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour.draw ").append(leftSeries).append(", ").append(rightSeries).append(", ").append(ampmSeries);


		// Despite its name, this value is passed as a text size: a main size of 40 gives 20 for
		// minute, am/pm and the later series.
		int decimalStringWidth = seriesClockProperties1.getSize() / 2;


		/// hour Element: left Seprator and  hours
		Rect hourSepratorBounds = new Rect();
		paint.getTextBounds(hourString, 0, hourString.length(), hourSepratorBounds);
		float hourStringWidth = hourSepratorBounds.width();
		// The height of the hour bounds is the vertical unit: half of it raises the minute line
		// and, in style 2, offsets every element on the path.
		int baselineHour = hourSepratorBounds.height();

		paint.getTextBounds(".", 0, 1, hourSepratorBounds);
		// The left series starts one dot's width past the hour text: an hour width of 50 and a dot
		// width of 6 put the series' right edge at x -56.
		float leftSepratorWidth = hourStringWidth + hourSepratorBounds.width();


		secondaryPaint = MyPaintUtils.getPaint();
		TextObjectSeriesProperties series = getUccwObject().getProperties();
		TextObjectPropertiesHelper.updateSecondaryPaint(getUccwObject().getUccwSkin().getResourceGetter(), secondaryPaint, series);
		secondaryPaint.setTypeface(getUccwObject().getUccwSkin().getResourceGetter().getFont(series.getSecondaryFont()));


		if(seriesEffectProperties.getStyle() == 0) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(hourString, 0, 0, paint);

			secondaryPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(leftSeries, -leftSepratorWidth, 0, secondaryPaint);


			// Switches to half size before minute and am/pm are measured, so their bounds match
			// what is drawn. The left series was already drawn at the size set from the secondary
			// properties.
			applySecondaryStyle(paint, seriesClockProperties1, decimalStringWidth);

			//minuteRelated Things
			Rect minuteSepratorBounds = new Rect();
			paint.getTextBounds(minuteString, 0, minuteString.length(), minuteSepratorBounds);
			float minuteStringWidth = minuteSepratorBounds.width();
			int baselineMinute = minuteSepratorBounds.height();


			Rect amPmSepratorBounds = new Rect();
			paint.getTextBounds(amPmString, 0, amPmString.length(), amPmSepratorBounds);
			float amPmStringWidth = amPmSepratorBounds.width();
			int baselineAmpm = amPmSepratorBounds.height();


			paint.setTextAlign(Paint.Align.LEFT);
			paint.getTextBounds(".", 0, 1, amPmSepratorBounds);
			float rightSeparatorWidth = minuteStringWidth + amPmSepratorBounds.width();


			// An hour text 30 pixels tall puts the minute baseline at y -15.
			canvas.drawText(minuteString, 0, -baselineHour / 2, paint);

			secondaryPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(rightSeries, rightSeparatorWidth, -baselineHour / 2, secondaryPaint);

			paint.setTextAlign(Paint.Align.LEFT);
			// Am/pm uses the third colour and the main font, but keeps the half size set above.
			paint.setColor(seriesClockProperties1.getColor3());
			paint.setAlpha(seriesClockProperties1.getAlpha());
            paint.setTypeface(getUccwObject().getUccwSkin().getResourceGetter().getFont(seriesClockProperties1.getFont()));
            MyPaintUtils.setShadowToPaint(paint, seriesClockProperties1.getShadow(), seriesClockProperties1.getAlpha());


			paint.getTextBounds(".", 0, 1, amPmSepratorBounds);
			float amSuffixWidth = amPmStringWidth + amPmSepratorBounds.width();

			canvas.drawText(amPmString, 0, 0, paint);

			secondaryPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(ampmSeries, amSuffixWidth, 0, secondaryPaint);
		} else { //series
			Path  path = makePath(seriesEffectProperties);
			// Style 2 shifts every element by half the hour height; style 1 adds no vertical
			// offset.
			int baselineOffsetHour = seriesEffectProperties.getStyle() == 2 ? baselineHour / 2 : 0;
			int baselineOffsetMinute = seriesEffectProperties.getStyle() == 2 ? baselineHour / 2 : 0;
			int baselineOffsetAmPm = seriesEffectProperties.getStyle() == 2 ? baselineHour / 2 : 0;;

			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawTextOnPath(hourString, path, 0, baselineOffsetHour, paint);

			secondaryPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawTextOnPath(leftSeries, path, -leftSepratorWidth, baselineOffsetHour, secondaryPaint);

			applySecondaryStyle(paint, seriesClockProperties1, decimalStringWidth);

            //minuteRelated Things
            Rect minuteSepratorBounds = new Rect();
            paint.getTextBounds(minuteString, 0, minuteString.length(), minuteSepratorBounds);
            float minuteStringWidth = minuteSepratorBounds.width();
			minuteSepratorBounds.height();


			Rect amPmSepratorBounds = new Rect();
            paint.getTextBounds(amPmString, 0, amPmString.length(), amPmSepratorBounds);
			float amPmStringWidth = amPmSepratorBounds.width();
			amPmSepratorBounds.height();


			paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(".", 0, 1, amPmSepratorBounds);
            float rightSeparatorWidth = minuteStringWidth + amPmSepratorBounds.width();


            // Same vertical rule as the straight layout, plus the style's offset.
            canvas.drawTextOnPath(minuteString, path, 0, -baselineHour / 2 + baselineOffsetMinute, paint);

            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(rightSeries, path, rightSeparatorWidth, -baselineHour / 2 + baselineOffsetMinute, secondaryPaint);

            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(seriesClockProperties1.getColor3());
            paint.setAlpha(seriesClockProperties1.getAlpha());
            paint.setTypeface(getUccwObject().getUccwSkin().getResourceGetter().getFont
                    (seriesClockProperties1.getFont()));
            MyPaintUtils.setShadowToPaint(paint, seriesClockProperties1.getShadow(), seriesClockProperties1.getAlpha());


            paint.getTextBounds(".", 0, 1, amPmSepratorBounds);
            float amSuffixWidth = amPmStringWidth + amPmSepratorBounds.width();

            canvas.drawTextOnPath(amPmString, path, 0, baselineOffsetAmPm, paint);

            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(ampmSeries, path, amSuffixWidth, baselineOffsetAmPm, secondaryPaint);
		}
		canvas.restore();
	}


	/**
	 * Sets both paints to the given size, and sets the main paint to the secondary colour at the
	 * object's alpha; the secondary paint's colour stays as set from its properties.
	 */
	private void applySecondaryStyle(@NonNull TextPaint paint,
									 @NonNull SeriesClockProperties seriesProperties,
									 int secondarySize){
		paint.setTextSize(secondarySize);

        secondaryPaint.setTextSize(secondarySize);
		paint.setColor(seriesProperties.getSecondaryColor());

		paint.setAlpha(seriesProperties.getAlpha());
	}


    /**
     * Resets the skin paint and applies the text properties through TextObjectPropertiesHelper.
     */
    public void updatePaint(){
        TextObjectProperties properties = getUccwObject().getProperties();
		PorterDuff.Mode xfermode = properties.getAlpha()<0 ? PorterDuff.Mode.CLEAR : null;
		TextPaint paint = getUccwObject().getUccwSkin().resetPaint(xfermode);

		TextObjectPropertiesHelper.updatePaint(getUccwObject().getUccwSkin().getResourceGetter(), paint, properties);
    }

	/**
	 * Builds a circle of the effect's radius centered on the transformed origin. Any style other
	 * than 1 or 2 leaves only the starting point, so the text has no contour to follow.
	 */
	@NonNull
	protected Path makePath(@NonNull SeriesEffectProperties seriesEffectProperties) {
		Path path = new Path();
		path.moveTo(0, 0);
		// style 1: clockwise circle, style 2: counter-clockwise circle
		if(seriesEffectProperties.getStyle() == 1){
			path.addCircle(0, 0, seriesEffectProperties.getRadius(), Path.Direction.CW);
		} else if(seriesEffectProperties.getStyle() == 2){
			path.addCircle(0, 0, seriesEffectProperties.getRadius(), Path.Direction.CCW);
		}
		return path;
	}



}

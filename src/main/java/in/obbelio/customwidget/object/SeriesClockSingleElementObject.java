/*
 * Draws a single calendar field as a series: the current value, a string of earlier values and a
 * string of later values. The texts come from the inherited seriesTextMaker, which treats the
 * format info's calendar item id as the Calendar field. The main and right texts are drawn through
 * inherited methods before the left text. The left text uses this class's override, which reuses
 * the heightForCounterClockwise value those earlier steps leave behind.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.MyPaintForTextWidgetMember;
import in.obbelio.customwidget.calendarformats.FormatInfo;

public class SeriesClockSingleElementObject extends SeriesClockObject {


	public SeriesClockSingleElementObject(int id, TextPaint textPaint, Context context, String objectName,
										  FormatInfo formatInfo, SkinEntry fileName, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, objectName, formatInfo, fileName, widgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		transformCanvas(canvas);

		Path calendarPath = makePath();

		/* get paint used by the object */
		TextPaint calendarPaint = getPaint();

		// This id is used as the Calendar field number when the series values are computed.
		int calendarItemId = getFormatInfo().getCalendarItemId();
		String format = getFormat();

		String mainText = seriesTextMaker.getCalendarValue(calendarItemId, format, 0);
		String rightText = seriesTextMaker.makeRightText(this,calendarItemId, format);

		mainText = convertTextCase(mainText);
		rightText = convertTextCase2(rightText);

		drawMainText(canvas, calendarPath, calendarPaint, mainText);
		drawRightText(canvas, calendarPath, calendarPaint, mainText, rightText);

		// Offsets -1..-4 give the next four values of the field, concatenated in order.
		String leftText = new StringBuilder(String.valueOf(seriesTextMaker.getCalendarValue(calendarItemId, format, -1))).
				append(seriesTextMaker.getCalendarValue(calendarItemId, format, -2)).
				append(seriesTextMaker.getCalendarValue(calendarItemId, format, -3)).
				append(seriesTextMaker.getCalendarValue(calendarItemId, format, -4)).
				toString();
		// Like the right text, the left text uses the second text case.
		leftText = convertTextCase2(leftText);

		drawMainText2(canvas, calendarPath, calendarPaint, leftText);

		canvas.restore();
	}

	@Override
	protected float drawMainText2(Canvas canvas, Path calendarPath, TextPaint calendarPaint, String leftText) {
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize(), getTextTypeface2(), getTypefaceType(), getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		/*
		 * measuring left text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(leftText, 0, leftText.length(), bounds);

		float dummy = 0;

		/*
		 * drawing left text
		 */
		if (getPathDirection() == 2) {
			canvas.drawText(leftText, 0, heightForCounterClockwise - dummy, calendarPaint);
		} else
			canvas.drawTextOnPath(leftText, calendarPath, 0, heightForCounterClockwise - dummy, calendarPaint);

		return dummy;
	}

}

/*
 * Renders one calendar field as a running series around the dial or along a line. seriesTextMaker
 * supplies the current value, the earlier values (makeRightText) and the next four values (offsets
 * -1..-4). The main and right texts are drawn through inherited methods. The left text goes
 * through the override here, drawn last so it can reuse the vertical offset those earlier steps
 * set. Canvas changes are confined between save and restore.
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

public class SeriesClockSingleElementObject2 extends SeriesClockObject {


    public SeriesClockSingleElementObject2(int id, TextPaint textPaint, Context context, String objectName, FormatInfo formatInfo, SkinEntry fileName, OldWidgetInfo widgetInfo) {
        super(id, textPaint, context, objectName, formatInfo, fileName, widgetInfo);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        transformCanvas(canvas);

        Path calendarPath = makePath();

		/* get paint used by the object */
        TextPaint calendarPaint = getPaint();

        int calendarItemId = getFormatInfo().getCalendarItemId();
        String format = getFormat();

        String mainText = seriesTextMaker.getCalendarValue(calendarItemId, format, 0);
        // makeRightText looks at this object's format to decide between four and six earlier
        // values.
        String rightText = seriesTextMaker.makeRightText(this,calendarItemId, format);

        mainText = convertTextCase(mainText);
        rightText = convertTextCase2(rightText);

        // The main text is drawn before the other texts, so whatever offset it sets is in place
        // for the later steps.
        drawMainText(canvas, calendarPath, calendarPaint, mainText);
        drawRightText(canvas, calendarPath, calendarPaint, mainText, rightText);

        // Built from later values: for a minute field at 58, the string is 59000102.
        String leftText = new StringBuilder(String.valueOf(seriesTextMaker.getCalendarValue(calendarItemId, format, -1))).
                append(seriesTextMaker.getCalendarValue(calendarItemId, format, -2)).
                append(seriesTextMaker.getCalendarValue(calendarItemId, format, -3)).
                append(seriesTextMaker.getCalendarValue(calendarItemId, format, -4)).
                toString();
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

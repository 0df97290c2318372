/*
 * Draws a digital clock as text around a circle, or along a straight line, centered on the
 * object's position. The current hour is right-aligned so it ends at the anchor, with the previous
 * hours trailing before it. In 12-hour formats the current minute sits raised above the anchor
 * with the following minutes after it, and an AM/PM marker series runs on the hour's line. In
 * 24-hour formats the minutes go on the hour's line instead, with no marker. Every draw step
 * shares the paint, the path and heightForCounterClockwise, so drawHour must run first within each
 * draw. The third color and its editable flags are persisted as JSON and exposed to external
 * skins.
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
import in.obbelio.customwidget.position.Position;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.Color1Runnable;
import unnamed.Color2Runnable;
import unnamed.Color3Runnable;
import unnamed.ColorRunnable;

public class SeriesClockObject2 extends CalendarItemObject {

	/* constructor */
	public SeriesClockObject2(int id, TextPaint textPaint, Context context,
							  String objectName, FormatInfo formatInfo, SkinEntry fileName, OldWidgetInfo widgetInfo) {

		// Defaults put the dial at (190,180) with radius 117, text size 75 and a -90 degree
		// rotation, drawn clockwise; the third color stays out of the editable list until
		// isColor3Required is set.
		super(id, textPaint, context, objectName, formatInfo, fileName, widgetInfo);
		setPosition(new Position(190, 180));
		setColor(0xFFDC6606);
		setColor2(0xFF777777);
		setAlpha2(155);
		setAngle(-90);
		setRadius(117);
		setSize(75);
		setPathDirection(CLOCKWISE);
		setColor3(0xFF5390CC);
		isColor3Required = false;
	}

	// calendar member text directions
	public static final int CLOCKWISE = 0;
	public static final int COUNTER_CLOCKWISE = 1;
	/**
	 * With STRAIGHT every draw method uses drawText at the transformed origin, and the path is not
	 * used.
	 */
	public static final int STRAIGHT = 2;

	protected int radius;

	/**
	 * Holds one of the three direction constants; makePath and every draw method branch on it.
	 */
	protected int pathDirection;
	/**
	 * Vertical text offset shared by all steps of one draw; drawHour sets it (twice the hour
	 * height for counter-clockwise, otherwise 0) and the later steps read it.
	 */
	protected float heightForCounterClockwise;
	protected int leftSideLength;
	protected int rightSideLength;
	/**
	 * Paints the AM/PM marker in 12-hour formats and the current minute in 24-hour formats.
	 */
	public int color3;
	/**
	 * When true, color3 is offered among the external skin properties and copied by
	 * transferApkSkinVariables.
	 */
	private boolean color3EditableInExternalApk;
	/**
	 * true if the 3rd color is listed among the editable properties
	 */
	protected boolean isColor3Required;


	@Override
	public void draw(Canvas canvas) {
		// The save/restore pair keeps the translate and rotate from transformCanvas off the
		// caller's canvas.
		canvas.save();
		transformCanvas(canvas);

		Path calendarPath = makePath();

		/* get paint used by the object */
		TextPaint calendarPaint = getPaint();

		String hour, inactiveHour, minute, inactiveMinute, ampm, inactiveAmpm;

		String hourFormat = getHourFormat();

		hour = getMember(Calendar.HOUR, hourFormat, 0);
		inactiveHour = makeHour2(Calendar.HOUR, hourFormat);

		// Must come before every other draw step, because it sets heightForCounterClockwise for
		// this frame.
		drawHour(canvas, calendarPath, calendarPaint, hour);
		/*
		 * drawing additional Hour
		 */
		drawInactivehour(canvas, calendarPath, calendarPaint, hour, inactiveHour);

		/*
		 * drawing main minute
		 */
		minute = getMember(Calendar.MINUTE, "%TM", 0);
		String format;
		// Negative offsets move forward in time, so -1..-7 give the next seven minutes; at 10:58
		// the string is 59000102030405.
		format = "%TM";
		/*
		 * drawing additional minutes
		 */

		inactiveMinute = new StringBuilder(String.valueOf(getMember(Calendar.MINUTE, format, -1))).
				append(getMember(Calendar.MINUTE, format, -2)).
				append(getMember(Calendar.MINUTE, format, -3)).
				append(getMember(Calendar.MINUTE, format, -4)).
				append(getMember(Calendar.MINUTE, format, -5)).
				append(getMember(Calendar.MINUTE, format, -6)).
				append(getMember(Calendar.MINUTE, format, -7)).
				toString();


		// Formats 0 to 3 are the 12-hour ones; any other value, including 4 and 5, takes the
		// 24-hour layout.
		if (getFormat().equals("0") || getFormat().equals("1") || getFormat().equals("2") || getFormat().equals("3")) {
			// The returned minute height is passed on so the following minutes sit on the same
			// raised line.
			float dummy = drawMinute(canvas, calendarPath, calendarPaint, minute);

			/*
			 * drawing ampm format: ampm is displayed for non 24 hour
			 * format
			 */

			drawInactiveMinute(canvas, calendarPath, calendarPaint, minute, inactiveMinute, dummy);
			Calendar calendar = Calendar.getInstance();


			String ampmFormat = getAmpmFormat();
			ampm = String.format(Locale.getDefault(), ampmFormat, calendar);

			// Calendar is lenient, so subtracting 12 from HOUR moves the time 12 hours back and
			// gives the opposite AM/PM marker.
			calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - 12);
			String secondAmpm = String.format(Locale.getDefault(), ampmFormat, calendar);

			// Alternates opposite and current markers; in the morning with %Tp this gives
			// PMAMPMAMPM.
			inactiveAmpm = new StringBuilder(String.valueOf(secondAmpm)).
					append(ampm).
					append(secondAmpm).
					append(ampm).
					append(secondAmpm).
					toString();

			// The current marker uses the first text case, and the series uses the second.
			ampm = convertTextCase(ampm);
			inactiveAmpm = convertTextCase2(inactiveAmpm);

			drawAmpm(canvas, calendarPath, calendarPaint, ampm);
			drawInactiveAmpm(canvas, calendarPath, calendarPaint, ampm, inactiveAmpm);
		} else {
			// Replaces the seven-minute string with only the next four minutes.
			inactiveMinute = new StringBuilder(String.valueOf(getMember(Calendar.MINUTE, format, -1))).
					append(getMember(Calendar.MINUTE, format, -2)).
					append(getMember(Calendar.MINUTE, format, -3)).
					append(getMember(Calendar.MINUTE, format, -4)).
					toString();
			// In 24-hour layout the minute is full size, uses color3 and sits on the hour's line,
			// not raised.
			drawMinuteFor24HourFormat(canvas, calendarPath, calendarPaint, minute);
			drawInactiveMinuteFor24HourFormat(canvas, calendarPath, calendarPaint, minute, inactiveMinute, 0f);
		}

		canvas.restore();
	}

	/**
	 * Builds the earlier hours oldest first; at 2 PM with %tI the offsets 4..1 give 10111201, and
	 * formats 2 and 3 prepend two more hours.
	 */
	protected String makeHour2(int field, String format) {
		String inactiveHour = new StringBuilder(String.
				valueOf(getMember(field, format, 4))).
				append(getMember(field, format, 3)).
				append(getMember(field, format, 2)).
				append(getMember(field, format, 1)).
				toString();

		//extend secondary hour for formats 2 and 3
		if (getFormat().equals("2") || getFormat().equals("3")) {
			inactiveHour = new StringBuilder(String.valueOf(getMember(field, format, 6))).
					append(getMember(field, format, 5)).
					append(getMember(field, format, 4)).
					append(getMember(field, format, 3)).
					append(getMember(field, format, 2)).
					append(getMember(field, format, 1)).
					toString();
		}
		return inactiveHour;
	}

	@Override
	protected void transformCanvas(Canvas canvas) {
		// Translating first makes the rotation turn around the dial center rather than the canvas
		// corner.
		canvas.translate(getPosition().x, getPosition().y);
		canvas.rotate(getAngle());
	}

	/**
	 * The circle is centered on the transformed origin. STRAIGHT, or any other value, leaves only
	 * the initial move, since straight drawing ignores the path.
	 */
	protected Path makePath() {
		Path calendarPath = new Path();
		calendarPath.moveTo(0, 0);
		if (getPathDirection() == CLOCKWISE) {
			calendarPath.addCircle(0, 0, getRadius(), Path.Direction.CW);
		} else if (getPathDirection() == COUNTER_CLOCKWISE) {
			calendarPath.addCircle(0, 0, getRadius(), Path.Direction.CCW);
		}
		return calendarPath;
	}

	protected String getHourFormat() {
		switch (getFormat()) {
			case "0":
				return "%tI";
			case "1":
				return "%tI";
			case "2":
				return "%tl";
			case "3":
				return "%tl";
			case "4":
				return "%tH";
			case "5":
				return "%tk";
			default:
				return "";
		}
	}

	/**
	 * %tp gives a lowercase marker and %Tp an uppercase one; the 24-hour codes return an empty
	 * pattern.
	 */
	protected String getAmpmFormat() {
		switch (getFormat()) {
			case "0":
				return "%tp";
			case "1":
				return "%Tp";
			case "2":
				return "%tp";
			case "3":
				return "%Tp";
			case "4":
				return "";
			case "5":
				return "";
			default:
				return "";
		}
	}

	/**
	 * The marker is measured at half size in the second style, and the series starts 1.1 times
	 * that width after the anchor.
	 */
	protected void drawInactiveAmpm(Canvas canvas, Path calendarPath,
									TextPaint calendarPaint, String ampm, String inactiveAmpm) {

		String typefaceFile = getTextTypeface2();
		//if no typeface is set for 2nd text, use 1st
		if (getTextTypeface2().equals(";"))
			typefaceFile = getTextTypeface();
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint, getSize() / 2, typefaceFile, getTypefaceType(), getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		/*
		 * measuring ampm text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(ampm, 0, ampm.length(), bounds);
		float width = bounds.width() * 1.1f;

		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(inactiveAmpm, 0 + width, heightForCounterClockwise, calendarPaint);
		} else
			canvas.drawTextOnPath(inactiveAmpm, calendarPath, 0 + width, heightForCounterClockwise, calendarPaint);
	}

	/**
	 * The marker is half size, left-aligned at the anchor on the hour's line, so it sits below the
	 * raised minute.
	 */
	protected void drawAmpm(Canvas canvas, Path calendarPath,
							TextPaint calendarPaint, String ampm) {

		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint, getSize() / 2, getTextTypeface(), getTypefaceType(), getAlpha(), getColor3(), getTextShadow(), Paint.Align.LEFT);
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(ampm, 0, heightForCounterClockwise, calendarPaint);
		} else
			canvas.drawTextOnPath(ampm, calendarPath, 0, heightForCounterClockwise, calendarPaint);
	}

	/**
	 * The following minutes begin 1.1 times the minute's width after the anchor; subtracting dummy
	 * keeps them on the current minute's raised line.
	 */
	protected void drawInactiveMinute(Canvas canvas, Path calendarPath,
									  TextPaint calendarPaint, String minute, String inactiveMinute, float dummy) {
		String typefaceFile = getTextTypeface2();
		// A typeface value of ";" means no second typeface is set, so the first one is used.
		if (getTextTypeface2().equals(";"))
			typefaceFile = getTextTypeface();
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize() / 2, typefaceFile, getTypefaceType(), getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		/*
		 * measuring minute text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(minute, 0, minute.length(), bounds);

		float width = bounds.width() * 1.1f;
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(inactiveMinute, 0 + width, heightForCounterClockwise - dummy, calendarPaint);
		} else
			canvas.drawTextOnPath(inactiveMinute, calendarPath, 0 + width, heightForCounterClockwise - dummy, calendarPaint);
	}

	/**
	 * Same as drawInactiveMinute but at full size; draw passes 0 for dummy, so the text stays on
	 * the hour's line.
	 */
	protected void drawInactiveMinuteFor24HourFormat(Canvas canvas, Path calendarPath, TextPaint calendarPaint, String minute, String inactiveMinute, float dummy) {
		String typefaceFile = getTextTypeface2();
		if (getTextTypeface2().equals(";"))
			typefaceFile = getTextTypeface();
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize(), typefaceFile, getTypefaceType(), getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

			/*
			 * measuring minute text
			 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(minute, 0, minute.length(), bounds);

		float width = bounds.width() * 1.1f;
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(inactiveMinute, 0 + width, heightForCounterClockwise - dummy, calendarPaint);
		} else
			canvas.drawTextOnPath(inactiveMinute, calendarPath, 0 + width, heightForCounterClockwise - dummy, calendarPaint);
	}

	/**
	 * The minute is half size and raised by its own text height above the hour's line; that height
	 * is returned for drawInactiveMinute.
	 */
	protected float drawMinute(Canvas canvas, Path calendarPath,
							   TextPaint calendarPaint, String minute) {
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize() / 2, getTextTypeface(), getTypefaceType(), getAlpha(), getColor(), getTextShadow(), Paint.Align.LEFT);

		/*
		 * measuring minute text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(minute, 0, minute.length(), bounds);

		float dummy = bounds.height();


		/*
		 * drawing minute main
		 */
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(minute, 0, heightForCounterClockwise - dummy, calendarPaint);
		} else
			canvas.drawTextOnPath(minute, calendarPath, 0, heightForCounterClockwise - dummy, calendarPaint);


		return dummy;
	}

	/**
	 * Returns 0 because the 24-hour minute is not raised.
	 */
	protected float drawMinuteFor24HourFormat(Canvas canvas, Path calendarPath,
											  TextPaint calendarPaint, String minute) {
		/*
		 * different text for 24 hr format
		 */
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize(), getTextTypeface(), getTypefaceType(), getAlpha(), getColor3(), getTextShadow(), Paint.Align.LEFT);

		/*
		 * measuring minute text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(minute, 0, minute.length(), bounds);

		float dummy = 0;


		/*
		 * drawing minute main
		 */
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(minute, 0, heightForCounterClockwise - dummy, calendarPaint);
		} else
			canvas.drawTextOnPath(minute, calendarPath, 0, heightForCounterClockwise - dummy, calendarPaint);


		return dummy;
	}

	/**
	 * The hour is measured before the paint is switched, so the width uses drawHour's style. The
	 * earlier hours are right-aligned to end 1.1 times that width before the anchor.
	 */
	protected void drawInactivehour(Canvas canvas, Path calendarPath,
									TextPaint calendarPaint, String hour, String inactivehour) {

		/*
		 * measuring hour text
		 */
		Rect bounds = new Rect();
		calendarPaint.getTextBounds(hour, 0, hour.length(), bounds);
		float width = bounds.width() * 1.1f;

		//if no typeface is set for 2nd text, use 1st
		String typefaceFile = getTextTypeface2();
		if (getTextTypeface2().equals(";"))
			typefaceFile = getTextTypeface();

        /*
         * drawing 2nd hour
         */
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint,
				getSize(), typefaceFile, getTypefaceType(), getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.RIGHT);
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(inactivehour, 0 - width, heightForCounterClockwise, calendarPaint);
		} else
			canvas.drawTextOnPath(inactivehour, calendarPath, 0 - width, heightForCounterClockwise, calendarPaint);
	}

	/**
	 * Right alignment makes the current hour end exactly at the anchor, leaving the space after it
	 * for the minutes and the marker.
	 */
	protected void drawHour(Canvas canvas, Path calendarPath,
							TextPaint calendarPaint, String hour) {
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(), calendarPaint, getSize(), getTextTypeface(), getTypefaceType(), getAlpha(), getColor(), getTextShadow(), Paint.Align.RIGHT);
		/*
		 * measuring hour text and making text height adjustment
		 * for counter clockwise
		 */
		if (getPathDirection() == COUNTER_CLOCKWISE) {
			Rect bounds = new Rect();
			// Measured after setPaint2WithAlignment above, so this uses the hour's own style.
			// Every later step reuses the resulting offset.
			calendarPaint.getTextBounds(hour, 0, hour.length(), bounds);
			heightForCounterClockwise = bounds.height() * 2;
		} else {
			heightForCounterClockwise = 0;
		}
		if (getPathDirection() == STRAIGHT) {
			canvas.drawText(hour, 0, heightForCounterClockwise, calendarPaint);
		} else
			canvas.drawTextOnPath(hour, calendarPath, 0, heightForCounterClockwise, calendarPaint);
	}

	/**
	 * Shifts the field by minus leftIterations through lenient Calendar arithmetic, so the value
	 * rolls over; minute 58 with -3 becomes 01 of the next hour.
	 */
	protected String getMember(int field, String format, int leftIterations) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(field, (calendar.get(field) - leftIterations));
		return String.format(Locale.getDefault(), format, calendar);
	}

	public int getPathDirection() {
		return pathDirection;
	}

	public void setPathDirection(int pathDirection) {
		this.pathDirection = pathDirection;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * @return the color3
	 */
	public int getColor3() {
		return color3;
	}

	/**
	 * @param color3 the color3 to set
	 */
	public void setColor3(int color3) {
		this.color3 = color3;
	}

	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}

	@Override
	public boolean requiresTextObjectWith2FontsSizeButton() {
		return false;
	}

	public void setColor3Required(boolean isRequired) {
		this.isColor3Required = isRequired;
	}

	public boolean isColor3Required() {
		return isColor3Required;
	}

	@Override
	public boolean isTextFont2Required() {
		return true;
	}

	/**
	 * Each key written here must match a case in readJson, or the value is lost on reload.
	 */
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);
		jsonWriter.name("pathDirection").value(pathDirection);
		jsonWriter.name("radius").value(radius);
		jsonWriter.name("heightForCounterClockwise").value(heightForCounterClockwise);
		jsonWriter.name("leftSideLength").value(leftSideLength);
		jsonWriter.name("rightSideLength").value(rightSideLength);
		jsonWriter.name("color3").value(color3);
		jsonWriter.name("isColor3EditableInExternalApk").value(color3EditableInExternalApk);
	}

	@Override
	public void readJson(JsonReader jr, String name) throws IOException {
		// Unrecognized names fall through to the superclass, which reads the common properties.
		switch (name) {
			case "pathDirection":
				pathDirection = jr.nextInt();
				break;
			case "radius":
				radius = jr.nextInt();
				break;
			case "heightForCounterClockwise":
				heightForCounterClockwise = (float) jr.nextDouble();
				break;
			case "leftSideLength":
				leftSideLength = jr.nextInt();
				break;
			case "rightSideLength":
				rightSideLength = jr.nextInt();
				break;
			case "color3":
				color3 = jr.nextInt();
				break;
			case "isColor3EditableInExternalApk":
				color3EditableInExternalApk = jr.nextBoolean();
				break;
			default:
				super.readJson(jr, name);
				break;
		}
	}

	@Override
	public int getTabCounter() {
		// Adds one tab to the superclass's count.
		return super.getTabCounter() + 1;
	}

	@Override
	public void getExternalSkinProperties(
			ArrayList<ExternalSkinPropertiesEntry> listToAddTo) {
		super.getExternalSkinProperties(listToAddTo);
		// The entry carries color3 as a decimal string and is added only when the flag is set.
		if (color3EditableInExternalApk) {
			listToAddTo.add(new ExternalSkinPropertiesEntry(
					getObjectName(), getContext().getString(
					2131231190),
					1, String.valueOf(color3),
					new ColorRunnable(this)));
		}
	}

	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> listToAddTo) {
		// The superclass is not called here; the first and second color entries are always added,
		// and the third only when isColor3Required.
		listToAddTo.add(new ExternalSkinEditablePropertiesEntry(
				getObjectName(), getContext().getString(
				2131231188),
				isColorEditableInExternalApk(), new Color1Runnable(this)));

		listToAddTo.add(new ExternalSkinEditablePropertiesEntry(
				getObjectName(), getContext().getString(
				2131231189),
				isColor2EditableInExternalApk(), new Color2Runnable(this)));


		if (isColor3Required) {
			listToAddTo.add(new ExternalSkinEditablePropertiesEntry(
					getObjectName(), getContext().getString(
					2131231190),
					isColor3EditableInExternalApk(), new Color3Runnable(this)));
		}
	}

	@Override
	public void transferApkSkinVariables(Objectable object) {
		super.transferApkSkinVariables(object);
		// The target must be a SeriesClockObject2 whenever the flag is set, because the cast would
		// otherwise throw.
		if (color3EditableInExternalApk) {
			((SeriesClockObject2) object).setColor3(color3);
		}
	}

	public boolean isColor3EditableInExternalApk() {
		return color3EditableInExternalApk;
	}

	public void setColor3EditableInExternalApk(
			boolean color3EditableInExternalApk) {
		this.color3EditableInExternalApk = color3EditableInExternalApk;
	}
}

/*
 * Draws a clock as text along a circle or a straight line: the hour sits right-aligned before a
 * reference point, with series side text further before it, and the minutes follow after that
 * point. The canvas is moved to the position and rotated by the angle, then makePath builds a
 * circle of the set radius in the chosen direction, and draw calls the helpers in a fixed order.
 * drawMainText must run first because it sets heightForCounterClockwise, the vertical offset every
 * later helper reads. Formats "0" to "3" stack half-size minutes over an am/pm row, while other
 * formats draw full-size minutes on the baseline. Fields are saved and restored by name through
 * the JSON writer and reader, and color3 can be exposed to external skins.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.MyPaintForTextWidgetMember;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendarformats.FormatInfo;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.SeriesClockCommand;
import in.obbelio.customwidget.position.Position;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.Color2Setter;
import unnamed.Color3EditableSetter;
import unnamed.Color3Setter;
import unnamed.ColorSetter2;

public class SeriesClockObject extends CalendarItemObject {

	/**
	 * Values for pathDirection. makePath adds a circle only for the first two, and STRAIGHT makes
	 * every helper call drawText at the translated origin instead of drawTextOnPath.
	 */
	public static final int CLOCKWISE = 0;
	public static final int COUNTER_CLOCKWISE = 1;
	public static final int STRAIGHT = 2;

	protected int pathDirection;
	protected int radius;
	/**
	 * Vertical offset passed to every draw call. drawMainText resets it on each draw, so a value
	 * read from JSON is replaced at the next draw.
	 */
	protected float heightForCounterClockwise;
	protected int leftSideLength;
	protected int rightSideLength;
	public int color3;

	protected SeriesTextMaker seriesTextMaker = new SeriesTextMaker();

	/**
	 * Decides whether getExternalSkinEditableProperties offers a color3 entry; the constructor
	 * starts it false.
	 */
	protected boolean isColor3Required;

	public SeriesClockObject(int id, TextPaint textPaint, Context context,
			String objectName, FormatInfo formatInfo, SkinEntry skinEntry,
			OldWidgetInfo oldWidgetInfo) {

		super(id, textPaint, context, objectName, formatInfo, skinEntry, oldWidgetInfo);

		/**
		 * Initial widget settings.
		 */

		setPosition(new Position(
				190,
				180));

		// color is the primary style for the hour and the 12-hour minutes, and color2 with alpha2
		// is the secondary style for the side text and the inactive am/pm strip.
		setColor(-2333178);
		setColor2(-8947849);
		setAlpha2(155);

		// transformCanvas applies this angle, so the whole layout, including the path's start,
		// turns a quarter turn counterclockwise about the position.
		setAngle(-90);
		setRadius(117);
		// The hour and the 24-hour minutes use the full size, while the 12-hour minutes and the
		// am/pm rows use half of it.
		setSize(75);
		setPathDirection(CLOCKWISE);

		// color3 paints the active am/pm marker and, in 24-hour formats, the minute text.
		setColor3(-11300660);

		isColor3Required = false;

	}

	@Override
	public void draw(Canvas canvas) {

		/**
		 * Save canvas state.
		 */

		canvas.save();

		// Everything after this is drawn with the position as origin. The save above and the
		// restore at the end keep this translation and rotation out of later drawing on the same
		// canvas.
		transformCanvas(canvas);

		/**
		 * Make a path.
		 */

		Path path = makePath();

		// One paint is reused by every helper. Each helper resets its style before drawing, except
		// drawRightText, which first measures with the style drawMainText left on it.
		TextPaint textPaint = getPaint();

		/**
		 * Get the hour format.
		 */

		String hour = getHourFormat();

		/**
		 * Generate series text.
		 */

		String hourText = seriesTextMaker.getMainText(10, hour);
		String rightText = seriesTextMaker.makeRightText(this, 10, hour);

		/**
		 * Draw hour.
		 */

		drawMainText(canvas, path, textPaint, hourText);

		/**
		 * Draw hour postfix.
		 */

		drawRightText(canvas, path, textPaint, hourText, rightText);

		/**
		 * Start drawing minute number and postfix.
		 */

		String minute = "%TM";

		// %TM gives the minute as two digits, 00 to 59.
		String minuteText = seriesTextMaker.getMainText(12, minute);
		String leftText2 = seriesTextMaker.getLeftText2(12, minute);

		/**
		 * Either draw minutes only or draw minutes and am/pm.
		 */

		if (getFormat().equals("0") || getFormat().equals("1")
				|| getFormat().equals("2") || getFormat().equals("3")) {

			// 12-hour layout: the minutes are raised by their own height so the am/pm row can sit
			// on the baseline below them, and the returned height keeps the minute side text on
			// the same raised baseline.
			float heightFrom0 = drawMainText2ForSeriesClock(canvas, path,
					textPaint, minuteText);

			drawLeftTextForSeriesClock(canvas, path, textPaint, minuteText,
					leftText2, heightFrom0);

			Calendar calendar = Calendar.getInstance();

			String ampmFormat = getAmpmFormat();

			String ampmActive = String.format(Locale.getDefault(), ampmFormat,
					calendar);

			// Calendar.getInstance is lenient by default, so subtracting 12 from HOUR moves the
			// time back 12 hours and flips AM/PM. For example, at 3 PM HOUR is 3 and is set to -9,
			// which normalises to 3 AM and formats as the opposite marker.
			calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - 12);

			String ampmInactive = String.format(Locale.getDefault(), ampmFormat,
					calendar);

			// The strip alternates inactive, active, inactive, active, inactive; at 3 PM with %tp
			// it is "ampmampmam". It is drawn right after the active marker, so the row keeps
			// alternating.
			StringBuilder sb = new StringBuilder();
			
			sb.append(ampmInactive);
			sb.append(ampmActive);
			sb.append(ampmInactive);
			sb.append(ampmActive);
			sb.append(ampmInactive);			

			// The case is converted before drawInactiveAmpm measures ampmActive, so the gap is
			// based on the text actually drawn.
			ampmActive = convertTextCase(ampmActive);

			ampmInactive = convertTextCase2(sb.toString());

			drawAmpm(canvas, path, textPaint, ampmActive);

			drawInactiveAmpm(canvas, path, textPaint, ampmActive, ampmInactive);

		} else {

			// 24-hour layout: full-size minutes start at the reference point on the hour's
			// baseline, and the side text follows them. The final 0 means no vertical raise.
			String leftText = seriesTextMaker.getLeftText(12, minute);

			drawMainText2(canvas, path, textPaint, minuteText);

			drawLeftText(canvas, path, textPaint, minuteText, leftText, 0);

		}

		canvas.restore();

	}

	/**
	 * Helper functions.
	 */

	@Override
	protected void transformCanvas(Canvas canvas) {

		// The position becomes the circle's centre for the circular directions, and the text
		// reference point for STRAIGHT.
		canvas.translate((float) getPosition().x, (float) getPosition().y);

		canvas.rotate(getAngle());
	}

	/**
	 * For STRAIGHT the path holds only the moveTo and every helper switches to drawText. Any other
	 * unknown direction also gets no circle but still goes to drawTextOnPath.
	 */
	protected Path makePath() {

		Path path = new Path();

		/**
		 * The circle is centred on the origin (0,0).
		 */

		path.moveTo(0, 0);

		if (getPathDirection() == CLOCKWISE) {

			path.addCircle(0, 0, getRadius(), Path.Direction.CW);

		} else if (getPathDirection() == COUNTER_CLOCKWISE) {

			path.addCircle(0, 0, getRadius(), Path.Direction.CCW);
		}

		return path;
	}

	/**
	 * Convert the format to hour format.
	 */

	protected String getHourFormat() {

		String hour = "";

		// "0"/"1" give %tI, the two-digit 12-hour value 01 to 12, and "2"/"3" give %tl, the
		// unpadded 1 to 12. "4" gives %tH, the two-digit 24-hour value 00 to 23, and "5" gives
		// %tk, the unpadded 0 to 23. Any other format keeps the empty string.
		if (getFormat().equals("0")) {

			hour = "%tI";

		} else if (getFormat().equals("1")) {

			hour = "%tI";

		} else if (getFormat().equals("2")) {

			hour = "%tl";

		} else if (getFormat().equals("3")) {

			hour = "%tl";

		} else if (getFormat().equals("4")) {

			hour = "%tH";

		} else if (getFormat().equals("5")) {

			hour = "%tk";

		}

		return hour;

	}

	protected String getAmpmFormat() {

		String seconds = "";

		// "0"/"2" use %tp for a lowercase marker and "1"/"3" use %Tp for an uppercase one. The
		// 24-hour formats get an empty pattern, though draw only asks for this in formats "0" to
		// "3".
		if (getFormat().equals("0")) {

			seconds = "%tp";

		} else if (getFormat().equals("1")) {

			seconds = "%Tp";

		} else if (getFormat().equals("2")) {

			seconds = "%tp";

		} else if (getFormat().equals("3")) {

			seconds = "%Tp";

		} else if (getFormat().equals("4")) {

			seconds = "";

		} else if (getFormat().equals("5")) {

			seconds = "";

		}

		return seconds;
	}

	protected void drawInactiveAmpm(Canvas canvas, Path path, TextPaint paint,
			String activeAmpm, String inactiveAmpm) {

		String typeface2 = getTextTypeface2();

		// A secondary typeface of ";" means none is set, so the primary one is used instead.
		if (getTextTypeface2().equals(";")) {

			typeface2 = getTextTypeface();

		}

		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize() / 2, typeface2, getTypefaceType(),
				getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		Rect bounds = new Rect();

		// This width is measured in the secondary half-size style, not the primary style drawAmpm
		// used. The strip starts 1.1 widths after the reference point, so a 40 px marker puts it
		// at 44.
		paint.getTextBounds(activeAmpm, 0, activeAmpm.length(), bounds);

		float widthFrom0 = 1.1f * bounds.width();

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(inactiveAmpm, (float) 0 + widthFrom0,
					heightForCounterClockwise, paint);

		} else {

			canvas.drawTextOnPath(inactiveAmpm, path, (float) 0 + widthFrom0,
					heightForCounterClockwise, paint);

		}

	}

	protected void drawAmpm(Canvas canvas, Path path, TextPaint paint,
			String ampm) {

		// The active marker uses the primary typeface and alpha at half size but in color3,
		// left-aligned from the reference point on the baseline beneath the raised minutes.
		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize() / 2, getTextTypeface(),
				getTypefaceType(), getAlpha(), getColor3(), getTextShadow(),
				Paint.Align.LEFT);

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(ampm, (float) 0, heightForCounterClockwise, paint);

		} else {

			canvas.drawTextOnPath(ampm, path, (float) 0,
					heightForCounterClockwise, paint);

		}

	}

	protected void drawLeftTextForSeriesClock(Canvas canvas, Path path,
			TextPaint paint, String mainText, String leftText,
			float heightFrom0) {

		String typeface2 = getTextTypeface2();

		// Same ";" fallback to the primary typeface.
		if (getTextTypeface2().equals(";")) {

			typeface2 = getTextTypeface();

		}

		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize() / 2, typeface2, getTypefaceType(),
				getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		Rect bounds = new Rect();

		// The minute width here is measured in this secondary half-size style. The side text
		// starts 1.1 widths after 0 and is raised by heightFrom0 so it shares the minute baseline.
		paint.getTextBounds(mainText, 0, mainText.length(), bounds);

		float widthFrom0 = 1.1f * bounds.width();

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(leftText, (float) 0 + widthFrom0,
					heightForCounterClockwise - heightFrom0, paint);

		} else {

			canvas.drawTextOnPath(leftText, path, (float) 0 + widthFrom0,
					heightForCounterClockwise - heightFrom0, paint);

		}

	}

	protected void drawLeftText(Canvas canvas, Path path, TextPaint paint,
			String mainText, String leftText, float widthFrom0) {

		String typeface2 = getTextTypeface2();

		if (getTextTypeface2().equals(";")) {

			typeface2 = getTextTypeface();

		}

		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize(), typeface2, getTypefaceType(),
				getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.LEFT);

		Rect bounds = new Rect();

		paint.getTextBounds(mainText, 0, mainText.length(), bounds);

		// Here heightFrom0 holds the horizontal gap, 1.1 times the minute width, while the
		// widthFrom0 parameter is the amount subtracted vertically.
		float heightFrom0 = 1.1f * bounds.width();

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(leftText, (float) 0 + heightFrom0,
					heightForCounterClockwise - widthFrom0, paint);

		} else {

			canvas.drawTextOnPath(leftText, path, (float) 0 + heightFrom0,
					heightForCounterClockwise - widthFrom0, paint);

		}

	}

	protected float drawMainText2ForSeriesClock(Canvas canvas, Path path,
			TextPaint paint, String mainText) {

		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize() / 2, getTextTypeface(),
				getTypefaceType(), getAlpha(), getColor(), getTextShadow(),
				Paint.Align.LEFT);

		Rect bounds = new Rect();

		paint.getTextBounds(mainText, 0, mainText.length(), bounds);

		// Subtracting the minute's bounds height lifts its baseline by that much. A 26 px tall
		// "07" at offset 0 is drawn at -26, leaving the baseline free for the am/pm row.
		float heightFrom0 = bounds.height();

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(mainText, (float) 0, heightForCounterClockwise
					- heightFrom0, paint);

		} else {

			canvas.drawTextOnPath(mainText, path, (float) 0,
					heightForCounterClockwise - heightFrom0, paint);

		}

		return heightFrom0;
	}

	protected float drawMainText2(Canvas canvas, Path path, TextPaint paint,
			String mainText) {

		// 24-hour minutes: full size with the primary typeface and alpha but in color3, on the
		// hour's baseline with no raise, so the value returned is always 0.
		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize(), getTextTypeface(),
				getTypefaceType(), getAlpha(), getColor3(), getTextShadow(),
				Paint.Align.LEFT);

		Rect bounds = new Rect();

		paint.getTextBounds(mainText, 0, mainText.length(), bounds);

		float widthFrom0 = 0;

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(mainText, (float) 0, heightForCounterClockwise
					- widthFrom0, paint);

		} else {

			canvas.drawTextOnPath(mainText, path, (float) 0,
					heightForCounterClockwise - widthFrom0, paint);

		}

		return widthFrom0;

	}

	protected void drawRightText(Canvas canvas, Path path, TextPaint paint,
			String mainText, String rightText) {

		Rect bounds = new Rect();

		// This runs before the paint is reset, so it measures the hour in the full-size primary
		// style that drawMainText left on it. A 60 px hour makes the side text end at -66.
		paint.getTextBounds(mainText, 0, mainText.length(), bounds);

		float widthFrom0 = 1.1f * bounds.width();

		String typeface2 = getTextTypeface2();

		if (getTextTypeface2().equals(";")) {

			typeface2 = getTextTypeface();

		}

		// Right alignment makes rightText end at its offset, so it grows backwards, away from the
		// hour.
		MyPaintForTextWidgetMember.setPaint2WithAlignment(
				getContextBasedOnSkinType(), paint, getSize(), typeface2, getTypefaceType(),
				getAlpha2(), getColor2(), getTextShadow2(), Paint.Align.RIGHT);

		if (getPathDirection() == STRAIGHT) {

			canvas.drawText(rightText, (float) 0 - widthFrom0,
					heightForCounterClockwise, paint);

		} else {

			canvas.drawTextOnPath(rightText, path,
					(float) 0 - widthFrom0, heightForCounterClockwise, paint);

		}

	}

	protected void drawMainText(Canvas canvas, Path path, TextPaint paint,
			String mainText) {

		// This must run before the other draw helpers, because they all read
		// heightForCounterClockwise as their vertical offset. It is measured with the primary
		// style set up here.
		MyPaintForTextWidgetMember.setPaint2WithAlignment(getContextBasedOnSkinType(),
				paint, getSize(), getTextTypeface(), getTypefaceType(), getAlpha(),
				getColor(), getTextShadow(), Paint.Align.RIGHT);

		// Only COUNTER_CLOCKWISE gets an offset, twice the hour's bounds height, so a 50 px tall
		// hour gives 100. CLOCKWISE and STRAIGHT use 0.
		if (getPathDirection() == COUNTER_CLOCKWISE) {

			Rect bounds = new Rect();

			paint.getTextBounds(mainText, 0, mainText.length(), bounds);

			heightForCounterClockwise = 2 * bounds.height();

		} else {

			heightForCounterClockwise = 0;

		}

		if (getPathDirection() == STRAIGHT) {

			// Right alignment makes the hour end at the reference point, where the left-aligned
			// minutes begin.
			canvas.drawText(mainText, (float) 0, heightForCounterClockwise,
					paint);

		} else {

			canvas.drawTextOnPath(mainText, path, (float) 0,
					heightForCounterClockwise, paint);

		}

	}	

	/**
	 * Getters and setters.
	 */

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

	public int getColor3() {
		return color3;
	}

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

	public void setColor3Required(boolean b) {
		isColor3Required = b;
	}

	public boolean isColor3Required() {
		return isColor3Required;
	}

	@Override
	public boolean isTextFont2Required() {
		// The side text and the inactive am/pm strip use the secondary typeface.
		return true;
	}

	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		super.writeJson(writer);
		// These names must match the branches in readJson.
		writer.name("pathDirection").value(pathDirection);
		writer.name("radius").value(radius);
		writer.name("heightForCounterClockwise").value(
				heightForCounterClockwise);
		writer.name("leftSideLength").value(leftSideLength);
		writer.name("rightSideLength").value(rightSideLength);
		writer.name("color3").value(color3);
		writer.name("isColor3EditableInExternalApk").value(color3EditableInExternalApk);

	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {

		// Names this class knows are handled here and all others go to the parent, so a new field
		// needs a branch here and a line in writeJson. The float heightForCounterClockwise is read
		// as a double and narrowed back.
		if (name.equals("pathDirection")) {
			this.pathDirection = reader.nextInt();
		} else if (name.equals("radius")) {
			this.radius = reader.nextInt();
		} else if (name.equals("heightForCounterClockwise")) {
			this.heightForCounterClockwise = (float) reader.nextDouble();
		} else if (name.equals("leftSideLength")) {
			this.leftSideLength = reader.nextInt();
		} else if (name.equals("rightSideLength")) {
			this.rightSideLength = reader.nextInt();
		} else if (name.equals("color3")) {
			this.color3 = reader.nextInt();
		} else if (name.equals("isColor3EditableInExternalApk")) {
			this.color3EditableInExternalApk = reader.nextBoolean();
		} else {
			super.readJson(reader, name);
		}
	}

	@Override
	public int getTabCounter() {
		// One tab more than the parent's count.
		return super.getTabCounter() + 1;
	}

	@Override
	public void getExternalSkinProperties(
			ArrayList<ExternalSkinPropertiesEntry> externalSkinPropertiesList) {
		super.getExternalSkinProperties(externalSkinPropertiesList);
		// color3 is listed for external skins only when flagged editable, with its current value
		// as a string and a Color3Setter.
		if (color3EditableInExternalApk) {
			externalSkinPropertiesList
					.add(new ExternalSkinPropertiesEntry(
							getObjectName(),
							getContext().getString(
									R.string.color3_external_edit),
							1, String
									.valueOf(color3), new Color3Setter(
									SeriesClockObject.this)));
		}

	}

	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> externalSkinPropertiesList) {
		// Unlike getExternalSkinProperties, this does not call the parent. Colors 1 and 2 are
		// always listed with their editable flags, and color3 only when isColor3Required is set.
		externalSkinPropertiesList.add(new ExternalSkinEditablePropertiesEntry(
				getObjectName(),
				getContext().getString(R.string.color_external_edit),
				isColorEditableInExternalApk(), new ColorSetter2(
						SeriesClockObject.this)));
		externalSkinPropertiesList
				.add(new ExternalSkinEditablePropertiesEntry(
						getObjectName(),
						getContext().getString(R.string.color2_external_edit),
						isColor2EditableInExternalApk(), new Color2Setter(
								SeriesClockObject.this)));
		if (isColor3Required) {
			externalSkinPropertiesList
					.add(new ExternalSkinEditablePropertiesEntry(
							getObjectName(),
							getContext().getString(
									R.string.color3_external_edit),
							isColor3EditableInExternalApk(),
							new Color3EditableSetter(SeriesClockObject.this)));
		}
	}

	@Override
	public void transferApkSkinVariables(Objectable objectable) {
		super.transferApkSkinVariables(objectable);
		// Copies this object's color3 onto the target. The cast requires objectable to be a
		// SeriesClockObject whenever the flag is true, or a ClassCastException is thrown.
		if(color3EditableInExternalApk) {
			((SeriesClockObject) objectable).setColor3(this.color3);
		}
	}

	public boolean isColor3EditableInExternalApk() {
		return color3EditableInExternalApk;
	}

	public void setColor3EditableInExternalApk(boolean color3EditableInExternalApk) {
		this.color3EditableInExternalApk = color3EditableInExternalApk;
	}
	/**
	 * Saved as "isColor3EditableInExternalApk". It also gates the color3 entry in
	 * getExternalSkinProperties and the copy in transferApkSkinVariables.
	 */
	private boolean color3EditableInExternalApk;

	@Override
	public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment objectControlsFragment) {
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(objectControlsFragment);
		// addAll changes the list the parent returned, so that list must be mutable. The series
		// clock's commands follow the parent's.
		commandInfos.addAll(new SeriesClockCommand(this, objectControlsFragment).getCommandInfos());
		return commandInfos;
	}
}

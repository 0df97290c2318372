/*
 * Draws a year label as up to six text pieces in one line on a shared baseline. drawText first
 * stores the current year in the year field. Then setDefaultValue fills the pieces from string
 * resources, getCustomTextValuesFromFile applies its values and checkForEmptyValues runs, so
 * setDefaultValue depends on year already being set. Odd pieces are measured and drawn with the
 * calendar object's paint and even pieces with mPaint. Each piece starts where the measured width
 * of the one before it ends.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomTextForYear extends CustomTextForCalendarObject {

	/**
	 * Fifth and sixth pieces, added to the four inherited ones; setDefaultValue sets both to empty
	 * strings on every draw.
	 */
	private String mTempString5;
	private String mTempString6;

	/**
	 * Current calendar year, written at the start of drawText and read by the switch in
	 * setDefaultValue.
	 */
	private int year;

	private ArrayList<CustomText> customTexts;

	public CustomTextForYear(CalendarItemObject customCalendarBase) {

		super(customCalendarBase);

	}

	/**
	 * Draws the year texts side by side, alternating between the calendar
	 * object's paint and mPaint, positioned according to the alignment.
	 */
	@Override
	public void drawText(Canvas canvas) {

		TextPaint currentTextPaint = mCalendarObject.getPaint();
		year = Calendar.getInstance().get(Calendar.YEAR);

		// Defaults are set first so that the values read from file, and then the empty-value
		// check, are applied on top of them.
		setDefaultValue();
		// Subtracting 2012 gives the same index that CustomTextTemplates.getYear uses as id, e.g.
		// 2015 gives 3.
		getCustomTextValuesFromFile( year - 2012, customTexts);
		checkForEmptyValues();

		int textWidth1, textWidth2, textWidth3, textWidth4, textWidth5, textWidth6;

		Rect bounds = new Rect();

		// Both paints are updated before any measuring, so the widths match the sizes and fonts
		// the pieces are drawn with.
		mCalendarObject.updatePaintForCustomText();
		mCalendarObject.updatePaintWith2ndFontProperties(mPaint);

		// One Rect is reused for all six measurements; each call overwrites it and only its width
		// is kept. getTextBounds gives the tight glyph bounds, so pieces are spaced by ink width
		// rather than by advance width.
		textWidth1 = getTextWidth2(currentTextPaint, bounds, mTempString1);
		textWidth2 = getTextWidth3(bounds, mTempString2);
		textWidth3 = getTextWidth2(currentTextPaint, bounds, mTempString3);
		textWidth4 = getTextWidth3(bounds, mTempString4);
		textWidth5 = getTextWidth2(currentTextPaint, bounds, mTempString5);
		textWidth6 = getTextWidth3(bounds, mTempString6);

		// save and restore bracket transformCanvas so its transform affects only these drawText
		// calls.
		canvas.save();

		transformCanvas(canvas);

		// An alignment other than LEFT, RIGHT or CENTER matches no case, so nothing is drawn,
		// though the canvas is still restored.
		switch (mCalendarObject.getAlign()) {

		case LEFT:

			canvas.drawText(mTempString1, 0, 0, currentTextPaint);
			canvas.drawText(mTempString2, textWidth1, 0, mPaint);
			canvas.drawText(mTempString3, textWidth1 + textWidth2, 0,
					currentTextPaint);
			canvas.drawText(mTempString4, textWidth1 + textWidth2
					+ textWidth3, 0, mPaint);
			canvas.drawText(mTempString5, textWidth1 + textWidth2
					+ textWidth3 + textWidth4, 0, currentTextPaint);
			canvas.drawText(mTempString6, textWidth1 + textWidth2
					+ textWidth3 + textWidth4 + textWidth5, 0, mPaint);

			break;

		case RIGHT:

			// Starting at minus the total makes the last piece end at x = 0. With widths 10, 20
			// and 30 and the rest 0, the total is 60 and the pieces start at -60, -50 and -30.
			int totalWidth = textWidth1 + textWidth2 + textWidth3 + textWidth4 + textWidth5 + textWidth6;

			canvas.drawText(mTempString1, -totalWidth, 0,
					currentTextPaint);
			canvas.drawText(mTempString2, -totalWidth
					+ textWidth1, 0, mPaint);
			canvas.drawText(mTempString3, -totalWidth
					+ textWidth1
					+ textWidth2, 0, currentTextPaint);
			canvas.drawText(mTempString4, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3, 0, mPaint);
			canvas.drawText(mTempString5, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3 + textWidth4,
					0,currentTextPaint);
			canvas.drawText(mTempString6, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3 + textWidth4 + textWidth5,
					0, mPaint);

			break;

		case CENTER:

			// Half the total centres the line on x = 0, with integer division dropping an odd
			// pixel: widths 10, 20 and 30 give 30, so the pieces start at -30, -20 and 0.
			totalWidth = (textWidth1 + textWidth2 + textWidth3 + textWidth4 + textWidth5 + textWidth6) / 2;

			canvas.drawText(mTempString1, -totalWidth, 0,
					currentTextPaint);
			canvas.drawText(mTempString2, -totalWidth
					+ textWidth1, 0, mPaint);
			canvas.drawText(mTempString3, -totalWidth
					+ textWidth1
					+ textWidth2, 0, currentTextPaint);
			canvas.drawText(mTempString4, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3, 0, mPaint);
			canvas.drawText(mTempString5, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3 + textWidth4,
					0,currentTextPaint);
			canvas.drawText(mTempString6, -totalWidth
					+ textWidth1
					+ textWidth2
					+ textWidth3 + textWidth4 + textWidth5,
					0, mPaint);

			break;

		}


		canvas.restore();


	}

	@Override
	protected void setDefaultValue() {

		Context context = mCalendarObject.getContext();
		
		String TempString5 = "";
		String TempString6 = "";

		// Only 2011 through 2015 have resource strings, and only the third piece differs by year;
		// any other year leaves the first three pieces empty.
		switch (year) {
		case 2011:
			mTempString1 = context.getResources().getString(
					R.string.suffix_year_of_11);
			mTempString2 = context.getResources().getString(
					R.string.year_of_1);
			mTempString3 = context.getResources().getString(
					R.string.custom_year_11);
			break;
		case 2012:
			mTempString1 = context.getResources().getString(
					R.string.suffix_year_of_11);
			mTempString2 = context.getResources().getString(
					R.string.year_of_1);
			mTempString3 = context.getResources().getString(
					R.string.custom_year_12);
			break;

		case 2013:
			mTempString1 = context.getResources().getString(
					R.string.suffix_year_of_11);
			mTempString2 = context.getResources().getString(
					R.string.year_of_1);
			mTempString3 = context.getResources().getString(
					R.string.custom_year_13);
			break;

		case 2014:
			mTempString1 = context.getResources().getString(
					R.string.suffix_year_of_11);
			mTempString2 = context.getResources().getString(
					R.string.year_of_1);
			mTempString3 = context.getResources().getString(
					R.string.custom_year_14);
			break;

		case 2015:
			mTempString1 = context.getResources().getString(
					R.string.suffix_year_of_11);
			mTempString2 = context.getResources().getString(
					R.string.year_of_1);
			mTempString3 = context.getResources().getString(
					R.string.custom_year_15);
			break;
		default:
			mTempString1 = "";
			mTempString2 = "";
			mTempString3 = "";
			break;

		}
		
		// The fourth to sixth pieces are emptied here whatever the year.
		mTempString4 = "";
		mTempString5 = TempString5;
		mTempString6 = TempString6;

		super.setDefaultValue();

	}

	/**
	 * Calculates the single TextWidth considering the size properties of
	 * mPaint
	 * 
	 * @param bounds
	 *            Rectangle
	 * @param text
	 *            String for which textwidth is to be found out
	 * @return width of the text
	 */
	private int getTextWidth3(Rect bounds, String text) {
		mPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	/**
	 * Calculates the single TextWidth NOT considering the size properties of
	 * mPaint
	 * 
	 * @param currentTextPaint
	 *            TextPaint whoes size is to considered
	 * @param bounds
	 *            Rectangle
	 * @param text
	 *            String for which textwidth is to be found out
	 * @return width of the text
	 */
	private static int getTextWidth2(TextPaint currentTextPaint, Rect bounds,
			String text) {
		currentTextPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

}

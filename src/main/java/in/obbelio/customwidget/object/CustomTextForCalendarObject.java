/*
 * Draws one calendar field as up to four text pieces placed side by side on one baseline,
 * switching between two paints. A subclass's drawText fills the four mTempString fields with
 * defaults for the current date value. getCustomTextValuesFromFile may then overwrite them with
 * the entry whose id matches in a JSON custom-text source, read from assets or from a file path.
 * draw measures each piece, moves and rotates the canvas to the item's position and angle, and
 * lays the pieces out by the item's alignment. Pieces 1 and 3 use the calendar item's paint and
 * convertTextCase; pieces 2 and 4 use mPaint and convertTextCase2.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.file_io.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class CustomTextForCalendarObject{

	protected CalendarItemObject mCalendarObject;
	/**
	 * Second paint, owned by this object, used for pieces 2 and 4; draw sets it up through
	 * updatePaintWith2ndFontProperties before each use.
	 */
	protected TextPaint mPaint;

	/**
	 * Per-field line limits, all multiples of this except year and AM/PM: 4*7 = 28 for weekdays,
	 * 4*24 = 96 for hours, 4*60 = 240 for minutes, and 4*31 = 124 for both day of month and month.
	 */
	public static final int LINES_READ_PER_CUSTOM_TEXT = 4;
	public static final int MAX_LINES_TO_READ_FOR_AMPM = 4*2;
	public static final int MAX_LINES_TO_READ_FOR_DAY_OF_THE_WEEK = LINES_READ_PER_CUSTOM_TEXT*7;
	public static final int MAX_LINES_TO_READ_FOR_DAY_OF_THE_MONTH = LINES_READ_PER_CUSTOM_TEXT*31;
	public static final int MAX_LINES_TO_READ_FOR_MONTH = LINES_READ_PER_CUSTOM_TEXT*31;
	public static final int MAX_LINES_TO_READ_FOR_YEAR = 30;
	public static final int MAX_LINES_TO_READ_FOR_HOUR = LINES_READ_PER_CUSTOM_TEXT*24;
	public static final int MAX_LINES_TO_READ_FOR_MINUTE = LINES_READ_PER_CUSTOM_TEXT*60;



	public CustomTextForCalendarObject(CalendarItemObject calendarObject) {
		mCalendarObject = calendarObject;
		mPaint = new TextPaint();
	}
	protected void draw(Canvas canvas) {

		// Pieces 1 and 3 are measured and drawn with the item's own paint.
		// updatePaintForCustomText is called before each odd-piece measurement and the 2nd-font
		// update before each even-piece one, so each width comes from the paint as it is set when
		// that piece is drawn.
		TextPaint paint = mCalendarObject.getPaint();	

		// One Rect is reused for every measurement; getTextWidth overwrites it on each call.
		Rect bounds = new Rect();


		mCalendarObject.updatePaintForCustomText();

		// Nulls become empty strings before the emptiness check, because string concatenation
		// would turn a null into the text "null" and the check would never fire.
		if (mTempString1 == null)
			mTempString1 = "";

		if (mTempString2 == null)
			mTempString2 = "";

		if (mTempString3 == null)
			mTempString3 = "";

		if (mTempString4 == null)
			mTempString4 = "";

		// If all four pieces are empty, the subclass defaults are put back.
		checkForEmptyValues();

		int widthTempString1 = getTextWidth(paint, bounds, mTempString1);

		mCalendarObject.updatePaintWith2ndFontProperties(mPaint);

		int widthTempString2 = getTextWidth(mPaint, bounds, mTempString2);


		mCalendarObject.updatePaintForCustomText();

		int widthTempString3 = getTextWidth(paint, bounds, mTempString3);


		mCalendarObject.updatePaintWith2ndFontProperties(mPaint);

		int widthTempString4 = getTextWidth(mPaint, bounds, mTempString4);


		// The save/restore pair keeps the translate and rotate to this item, so later drawing on
		// the same canvas is not shifted.
		canvas.save();

		transformCanvas(canvas);
		switch (mCalendarObject.getAlign()) {
		case RIGHT:

			drawCustomTextWithRightAlignment(canvas, widthTempString1, widthTempString2, widthTempString3, widthTempString4, paint);

			break;


		case CENTER:		

			drawCustomTextWithCenterAlignment(canvas, widthTempString1, widthTempString2, widthTempString3, widthTempString4, paint);

			break;


		case LEFT:
			
			// Left alignment starts at x = 0, so the fourth width is not needed to place anything.
			drawCustomTextWithLeftAlignment(canvas, widthTempString1, widthTempString2, widthTempString3, paint);

			break;
		}

		canvas.restore();
		
		
	}

	public abstract void drawText(Canvas canvas);

	/**
	 * The four pieces, drawn left to right; subclasses set them in setDefaultValue and the
	 * custom-text source may replace them.
	 */
	protected String mTempString1;
	protected String mTempString2;
	protected String mTempString3;
	protected String mTempString4;

	/**
	 * Expected call order, as in the subclasses: setDefaultValue first, then this method, then
	 * draw. When no source can be read or no entry matches, the defaults stay in place.
	 */
	public void getCustomTextValuesFromFile(int id, ArrayList<CustomText> customTexts) {

		String filePath = mCalendarObject.getCustomTextFilePath();

		String TAG = CustomTextForCalendarObject.class.getSimpleName()+ ".getCustomTextValuesFromFile() : " +filePath;

		try {
			
			// Skins packaged as external assets are read through the AssetManager of the skin's
			// context. Other skins read a plain file path, which is skipped when the file does not
			// exist.
			if (mCalendarObject.isExternalAssetsSkin()) {
				
				InputStream inputStream = null;
				
				try {
					inputStream = new FileIO().getInputStreamFromAssetsFor(filePath, mCalendarObject.getContextBasedOnSkinType().getAssets());
					
					loadTextsFromStream(id, inputStream);
				}catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
			}else {
				File file = new File(filePath);

			
					if (file.exists()) {
						InputStream inputStream = new FileInputStream(filePath);

						try {
							loadTextsFromStream(id, inputStream);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						finally {
							try {
								inputStream.close();
							}
							catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
			}
		}catch (FileNotFoundException e) {
			// Missing file: the default values stay
		}

		logTempStrings(TAG);

	}

	/**
	 * Parses the whole stream, then takes the first entry whose id equals the given id; later
	 * entries with the same id are ignored. Case conversion runs even when nothing matched, so the
	 * defaults are converted again.
	 */
	private void loadTextsFromStream(int id, InputStream inputStream) throws IOException {
		CustomTextJson customTextJson = new CustomTextJson();
		
		ArrayList<CustomText> customTextsFromFile = customTextJson.readJsonStreamForCustomText(inputStream);
		
		logCustomTexts(customTextsFromFile);

		for(CustomText customText : customTextsFromFile){
			if (customText.getId() == id) {
				mTempString1 = customText.getValue();
				mTempString2 = customText.getValue1();
				mTempString3 = customText.getValue2();
				mTempString4 = customText.getValue3();
				break;
			}
		}
		
		convertTempStrings();
	}

	

	private void logTempStrings(String TAG) {

		TAG += ".logTempStrings()";

	}
	private void logCustomTexts(ArrayList<CustomText> customTexts) {

		for(CustomText customText : customTexts){

		}

	}

	/**
	 * Odd pieces use the item's first case rule and even pieces the second, matching the paint
	 * each one is drawn with.
	 */
	private void convertTempStrings() {

		mTempString1 = mCalendarObject.convertTextCase (mTempString1);
		mTempString2 = mCalendarObject.convertTextCase2 (mTempString2);
		mTempString3 = mCalendarObject.convertTextCase (mTempString3);
		mTempString4 = mCalendarObject.convertTextCase2 (mTempString4);

	}


	/**
	 * Translate comes first, so the rotation by getAngle turns the text about the item's position.
	 * That position becomes the origin the alignment methods measure from.
	 */
	public void transformCanvas(Canvas canvas) {


		canvas.translate(mCalendarObject.getPosition().x, mCalendarObject.getPosition().y);	    
		canvas.rotate(mCalendarObject.getAngle());	    

	}

	/**
	 * Places the run so it ends at x = 0: widths 10, 20, 30 and 40 give a sum of 100 and start
	 * positions -100, -90, -70 and -40.
	 */
	protected void drawCustomTextWithRightAlignment(Canvas canvas, int widthTempString1,
			int widthTempString2, int widthTempString3, int widthTempString4, TextPaint paint) {

		int sumOfWidths = widthTempString1 + widthTempString2 + widthTempString3 + widthTempString4;

		canvas.drawText(mTempString1,  -sumOfWidths, 0, paint);

		canvas.drawText(mTempString2,  -sumOfWidths + widthTempString1, 0, mPaint);
		canvas.drawText(mTempString3,  -sumOfWidths + widthTempString1 + widthTempString2, 0, paint);
		canvas.drawText(mTempString4,  -sumOfWidths + widthTempString1 + widthTempString2 + widthTempString3, 0, mPaint);
	}
	/**
	 * Centres the run on x = 0 by starting at minus half the total width; widths 10, 20, 30 and 40
	 * give start positions -50, -40, -20 and 10. Integer division truncates, so an odd total of
	 * 101 also starts at -50.
	 */
	protected void drawCustomTextWithCenterAlignment(Canvas canvas, int widthTempString1,
			int widthTempString2, int widthTempString3, int widthTempString4, TextPaint paint) {


		canvas.drawText(mTempString1,  -(widthTempString1 + widthTempString2 + widthTempString3 + widthTempString4)/2, 0, paint);
		canvas.drawText(mTempString2,  -(widthTempString1 + widthTempString2 + widthTempString3 + widthTempString4)/2 + widthTempString1, 0, mPaint);
		canvas.drawText(mTempString3,  -(widthTempString1 + widthTempString2 + widthTempString3 + widthTempString4)/2 + widthTempString1 + widthTempString2, 0, paint);
		canvas.drawText(mTempString4,  -(widthTempString1 + widthTempString2 + widthTempString3 + widthTempString4)/2 + widthTempString1 + widthTempString2 + widthTempString3, 0, mPaint);

	}

	protected void drawCustomTextWithLeftAlignment(Canvas canvas, int widthTempString1, int widthTempString2, int widthTempString3, TextPaint paint) {
		canvas.drawText(mTempString1, 0, 0, paint);
		canvas.drawText(mTempString2, widthTempString1, 0, mPaint);
		canvas.drawText(mTempString3, widthTempString1 + widthTempString2, 0, paint);
		canvas.drawText(mTempString4, widthTempString1 + widthTempString2 + widthTempString3, 0, mPaint);
	}

	/**
	 * Returns the width of the text's bounding box from getTextBounds, or 0 for null or empty
	 * text, so an empty piece adds no gap.
	 */
	protected int getTextWidth(TextPaint paint, Rect bounds, String myString) {
		int startTextWidth;
		if(myString == null || myString.length() == 0){
			startTextWidth = 0;
		}
		else{
			paint.getTextBounds(myString, 0, myString.length(), bounds);
			startTextWidth = bounds.width();
		}
		return startTextWidth;
	}

	/**
	 * Needs the nulls already replaced by empty strings, as draw does before calling it.
	 */
	protected void checkForEmptyValues(){

		if ((mTempString1 + mTempString2 + mTempString3 + mTempString4).isEmpty()) {

			setDefaultValue();

		}
	}
	protected void setDefaultValue() {

		convertTempStrings();
	}
}

/*
 * Shows the current month name as a single piece, which the custom-text source can override for
 * each month.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomTextForMonth extends CustomTextForCalendarObject {

	private ArrayList<CustomText> customTexts;
	private int monthOfYear;

	public CustomTextForMonth(CalendarItemObject calItemObj) {
		super (calItemObj);
	}

	@Override
	public void drawText(Canvas canvas) {

		// MONTH is zero-based, 0 for January to 11 for December, and is passed unchanged as the
		// file id.
		monthOfYear = Calendar.getInstance().get(Calendar.MONTH);
		setDefaultValue();
		getCustomTextValuesFromFile(monthOfYear, customTexts);
		super.draw(canvas);

	}
	

	@Override
	protected void setDefaultValue() {
		
		// %tB gives the full month name in the device's default locale.
		mTempString1 = String.format(Locale.getDefault(),"%tB", Calendar.getInstance());
		
		mTempString2 = "";
		mTempString3 = "";
		mTempString4 = "";

		super.setDefaultValue();
	}

	
}

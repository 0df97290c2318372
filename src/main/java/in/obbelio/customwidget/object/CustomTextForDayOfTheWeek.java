/*
 * Shows the current weekday name as a single piece, which the custom-text source can override for
 * each weekday.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomTextForDayOfTheWeek extends CustomTextForCalendarObject{

	private ArrayList<CustomText> customTexts;

	public CustomTextForDayOfTheWeek(CalendarItemObject calendarObject){
		super(calendarObject);
	}

	@Override
	public void drawText(Canvas canvas) {
		int dayOfTheWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

		setDefaultValue();

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so file ids run from 0 to 6 with
		// Sunday as 0.
		getCustomTextValuesFromFile(dayOfTheWeek - 1, customTexts);

		super.draw(canvas);

	}

	@Override
	protected void setDefaultValue() {
		// %tA gives the full weekday name in the device's default locale.
		mTempString1 = String.format(Locale.getDefault(),"%tA", Calendar.getInstance());
		mTempString2 = "";
		mTempString3 = "";
		mTempString4 = "";

		super.setDefaultValue();
	}

}

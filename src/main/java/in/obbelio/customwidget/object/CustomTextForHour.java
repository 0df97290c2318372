/*
 * Shows the current hour as a single piece on a 12-hour cycle, with file entries keyed by the
 * 24-hour value. drawText records the hour, sets the default, applies any file override and draws.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomTextForHour extends CustomTextForCalendarObject{
	private ArrayList<CustomText> customTexts;
	private int hourOfDay;

	public CustomTextForHour(CalendarItemObject calendarObject){
		super(calendarObject);
	}

	@Override
	public void drawText(Canvas canvas) {
		 // HOUR_OF_DAY runs from 0 to 23 and, unlike the day fields, is used as the file id
		 // directly, so 3 pm looks up id 15.
		 hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); //Get current hour of day
		
		setDefaultValue();

		getCustomTextValuesFromFile(hourOfDay, customTexts);

		draw(canvas);
	}

	@Override
	protected void setDefaultValue() {
		// Hour h and hour h + 12 share a resource, so 0 and 12, 1 and 13, and so on up to 11 and
		// 23 show the same default; 15, for example, uses the same resource as 3. The resources
		// for hours 1 to 11 are the same ids the minute field uses for minutes 1 to 11.
		switch (hourOfDay) {
		case 0: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231051); break;
		case 1: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231040); break;
		case 2: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231041); break;
		case 3: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231042); break;
		case 4: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231043); break;
		case 5: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231044); break;
		case 6: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231045); break;
		case 7: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231046); break;
		case 8: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231047); break;
		case 9: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231048); break;
		case 10: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231049); break;
		case 11: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231050); break;

		case 12: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231051); break;
		case 13: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231040); break;
		case 14: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231041); break;
		case 15: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231042); break;
		case 16: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231043); break;
		case 17: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231044); break;
		case 18: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231045); break;
		case 19: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231046); break;
		case 20: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231047); break;
		case 21: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231048); break;
		case 22: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231049); break;
		case 23: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231050); break;

		default: mTempString1 = "";
		}
		int hour = hourOfDay;
		hour = hour == 0 ? 12: (hour > 12 ? hour - 12: hour);


		// Only piece 1 carries a default; the other pieces are cleared so values from an earlier
		// file read do not remain.
		mTempString2 = "";
		mTempString3 = "";
		mTempString4 = "";
		// The base call converts the case of all four pieces.
		super.setDefaultValue();
	}
}

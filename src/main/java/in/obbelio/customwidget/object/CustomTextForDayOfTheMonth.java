/*
 * Shows the current day of the month as up to two pieces chosen by the day, with file entries
 * keyed by a zero-based day. drawText records the day, builds defaults from it, lets the
 * custom-text source override them, then draws through the base class.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomTextForDayOfTheMonth  extends CustomTextForCalendarObject{

	private ArrayList<CustomText> customTexts;
	private int dayOfMonth;

	public CustomTextForDayOfTheMonth(CalendarItemObject calItemObj) {

		super (calItemObj);

	}
	
	@Override
	public void drawText(Canvas canvas) {
		
		// DAY_OF_MONTH runs from 1 to 31. It is kept in a field because setDefaultValue, which the
		// base class's empty check also calls, reads it from there.
		dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		setDefaultValue();
		
		// File ids are zero-based, so the 1st looks up id 0 and the 31st looks up id 30.
		getCustomTextValuesFromFile(dayOfMonth -1, customTexts);
		
		super.draw(canvas);

		
	}
	
	@Override
	protected void setDefaultValue() {
		
		
		// Days 1 to 20, 30 and 31 each have their own string resource for piece 1, while days 21
		// to 29 share one. Any other value leaves piece 1 empty.
		switch (dayOfMonth) {

		case 1: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231017); break;
		case 2: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231018); break;
		case 3: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231019); break;
		case 4: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231020); break;
		case 5: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231021); break;
		case 6: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231022); break;
		case 7: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231023); break;
		case 8: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231024); break;
		case 9: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231025); break;
		case 10: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231026); break;
		case 11: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231027); break;
		case 12: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231028); break;
		case 13: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231029); break;
		case 14: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231030); break;
		case 15: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231031); break;
		case 16: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231032); break;
		case 17: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231033); break;
		case 18: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231034); break;
		case 19: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231035); break;
		case 20: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231036); break;
		case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29:
			mTempString1 = mCalendarObject.getContext().getResources().getString(2131231037); break;
		case 30: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231039); break;
		case 31: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231038); break;
		default: mTempString1 = "";
		}

		

		// For days 21 to 29 and 31, piece 2 gets the string that day (n mod 10) uses for piece 1:
		// day 23 takes the day-3 resource, and days 21 and 31 take the day-1 resource. Day 30 and
		// days up to 20 leave piece 2 empty.
		switch (dayOfMonth) {

		case 21: case 31: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231017); break;
		case 22: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231018); break;
		case 23: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231019); break;
		case 24: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231020); break;
		case 25: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231021); break;
		case 26: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231022); break;
		case 27: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231023); break;
		case 28: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231024); break;
		case 29: mTempString2 = mCalendarObject.getContext().getResources().getString(2131231025); break;		
		default: mTempString2 = "";
		}

		// Pieces 3 and 4 are cleared so no value from an earlier file read survives.
		mTempString3 = "";
		mTempString4 = "";
		
		// The base call applies case conversion to all four pieces.
		super.setDefaultValue();
	}
}

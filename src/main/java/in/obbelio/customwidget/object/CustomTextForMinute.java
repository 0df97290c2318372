/*
 * Shows the current minute as up to two pieces: a base piece, plus a units piece for minutes 21 to
 * 59 that do not end in 0. File entries are keyed by the minute itself. drawText records the
 * minute, sets the defaults, applies any file override and draws.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomTextForMinute extends CustomTextForCalendarObject{

	private ArrayList<CustomText> customTexts;
	private int minuteOfHour;

	public CustomTextForMinute(CalendarItemObject calendarObject){
		super(calendarObject);
	}

	@Override
	public void drawText(Canvas canvas) {
		 // MINUTE runs from 0 to 59 and is passed unchanged as the file id, so minute 47 looks up
		 // id 47.
		 minuteOfHour = Calendar.getInstance().get(Calendar.MINUTE); //Get current minute of hour
		
		setDefaultValue();

		getCustomTextValuesFromFile(minuteOfHour, customTexts);

		draw(canvas);
	}

	@Override
	protected void setDefaultValue() {
		// Minutes 0 to 19 each have their own resource for piece 1, and minutes 1 to 12 reuse the
		// ids the hour field uses. From 20 on, each ten-minute block shares one resource (20 to
		// 29, 30 to 39, 40 to 49, 50 to 59). The 20s and 30s blocks use the same ids as the
		// day-of-month field's entries for days 21 to 29 and day 31.
		switch (minuteOfHour) {
		case 0: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231062); break;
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
		case 13: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231052); break;
		case 14: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231053); break;
		case 15: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231054); break;
		case 16: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231055); break;
		case 17: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231056); break;
		case 18: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231057); break;
		case 19: mTempString1 = mCalendarObject.getContext().getResources().getString(2131231058); break;
			
		case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29:
			mTempString1 = mCalendarObject.getContext().getResources().getString(2131231037); break;
		case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38: case 39:
			mTempString1 = mCalendarObject.getContext().getResources().getString(2131231038); break;
			
			
		case 40: case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49:
			mTempString1 = mCalendarObject.getContext().getResources().getString(2131231059);
			break;

		case 50: case 51: case 52: case 53: case 54: case 55: case 56: case 57: case 58: case 59:
			mTempString1 = mCalendarObject.getContext().getResources().getString(2131231060);
			break;
		default: mTempString1 = "";
		}

		

		
		// For minutes 21 to 59, piece 2 depends on the units digit: a digit d from 1 to 9 takes
		// the resource that minute d uses for piece 1. Minute 47 therefore shows the 40s resource
		// followed by the minute-7 resource. Minutes ending in 0 and all minutes below 21 leave
		// piece 2 empty.
		switch (minuteOfHour) {
		case 21: case 31: case 41: case 51:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231040); break;
		case 22: case 32: case 42: case 52:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231041); break;
		case 23: case 33: case 43: case 53:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231042); break;
		case 24: case 34: case 44: case 54:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231043); break;
		case 25: case 35: case 45: case 55:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231044); break;
		case 26: case 36: case 46: case 56:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231045); break;
		case 27: case 37: case 47: case 57:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231046); break;
		case 28: case 38: case 48: case 58:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231047); break;
		case 29: case 39: case 49: case 59:
			mTempString2 = mCalendarObject.getContext().getResources().getString(2131231048); break;		
		default: mTempString2 = "";
		}

		// Pieces 3 and 4 are cleared so nothing from an earlier file read stays, and the base call
		// then converts the case of all four.
		mTempString3 = "";
		mTempString4 = "";
		
		super.setDefaultValue();
	}
}

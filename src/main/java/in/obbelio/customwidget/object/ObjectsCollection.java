/*
 * Builds the ordered catalogue of widget objects a user can pick from, each entry pairing a
 * localized label from the app's string resources with a numeric id. ObjectsCollection keeps only
 * the Context it was given and uses it in getListAllObjects to resolve every label, so the labels
 * come from that context's resources at call time. Entries are grouped by kind, and rows carrying
 * the blank2 label with id -999 separate the groups.
 */
package in.obbelio.customwidget.object;

import android.content.Context;

import in.obbelio.customwidget.R;

import java.util.ArrayList;

public class ObjectsCollection {

	/**
	 * Used only for getString; a null context makes the first getString call throw
	 * NullPointerException.
	 */
	private Context context;

	public ObjectsCollection(Context context) {
		this.context = context;
	}

	/**
	 * Builds a fresh list on every call, so a caller may change the returned list without
	 * affecting later calls. List position and id are independent: the first entry has id 73,
	 * while hour, the fourth entry, has id 4.
	 */
	public ArrayList<ObjectsInfo> getListAllObjects() {
		ArrayList<ObjectsInfo> list = new ArrayList<ObjectsInfo>();

		// Time group
		list.add(new ObjectsInfo(context.getString(R.string.time), 73));
		list.add(new ObjectsInfo(context.getString(R.string.full_date), 74));
		// Divider row: -999 lies outside the 0 to 74 range used by every real entry, so it cannot
		// collide with one. It also appears inside this group, splitting time and full date from
		// the individual parts below.
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		list.add(new ObjectsInfo(context.getString(R.string.hour), 4));
		list.add(new ObjectsInfo(context.getString(R.string.minute), 5));
		list.add(new ObjectsInfo(context.getString(R.string.time_separator), 6));
		list.add(new ObjectsInfo(context.getString(R.string.ampm), 7));
		list.add(new ObjectsInfo(context.getString(R.string.date), 3));
		list.add(new ObjectsInfo(context.getString(R.string.dayOfTheWeek), 2));
		list.add(new ObjectsInfo(context.getString(R.string.month), 1));
		list.add(new ObjectsInfo(context.getString(R.string.year), 0));
		// Ids are not grouped by value: week number takes 60, while the entries above from hour to
		// year use 0 to 7.
		list.add(new ObjectsInfo(context.getString(R.string.week_number), 60));

		// Date group
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// The date group holds only the week bar entry.
		list.add(new ObjectsInfo(context.getString(R.string.weekBar), 13));

		// Clock group
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Analog clock has a divider on both sides. The one after it also opens the static texts
		// group, which has no divider of its own.
		list.add(new ObjectsInfo(context.getString(R.string.analogClock), 10));
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		
		// Static texts group
		list.add(new ObjectsInfo(context.getString(R.string.static_text1), 8));
		list.add(new ObjectsInfo(context.getString(R.string.static_text2), 9));
		list.add(new ObjectsInfo(context.getString(R.string.static_text3), 61));
		list.add(new ObjectsInfo(context.getString(R.string.static_text4), 62));
		list.add(new ObjectsInfo(context.getString(R.string.static_text5), 63));
		list.add(new ObjectsInfo(context.getString(R.string.static_text6), 64));
		list.add(new ObjectsInfo(context.getString(R.string.static_text7), 65));


		// Battery group
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Battery ids are 11, 12, 44 and 57, which are not consecutive.
		list.add(new ObjectsInfo(context.getString(R.string.batteryLevel), 11));
		list.add(new ObjectsInfo(context.getString(R.string.batteryStatus), 12));
		list.add(new ObjectsInfo(context.getString(R.string.batterybar), 44));
		list.add(new ObjectsInfo(context.getString(R.string.battery_circle), 57));
		

		// Weather group
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Location takes 72 and leads the weather group, while the current-condition entries below
		// use 14 to 18.
		list.add(new ObjectsInfo(context.getString(R.string.location), 72));
		list.add(new ObjectsInfo(context.getString(R.string.currentTemperature), 14));
		list.add(new ObjectsInfo(context.getString(R.string.currentCondition), 15));
		list.add(new ObjectsInfo(context.getString(R.string.currentHumidity), 16));
		list.add(new ObjectsInfo(context.getString(R.string.currentWindCondition), 17));
		list.add(new ObjectsInfo(context.getString(R.string.currentConditionsIcon), 18));
		// Each forecast day takes five consecutive ids in the same order (day, min, max,
		// condition, icon): day 0 uses 19 to 23 and day 1 uses 24 to 28.
		list.add(new ObjectsInfo(context.getString(R.string.forecastDay0), 19));
		list.add(new ObjectsInfo(context.getString(R.string.forecast0Min), 20));
		list.add(new ObjectsInfo(context.getString(R.string.forecast0Max), 21));
		list.add(new ObjectsInfo(context.getString(R.string.forecast0Condition), 22));
		list.add(new ObjectsInfo(context.getString(R.string.icon0condition), 23));
		list.add(new ObjectsInfo(context.getString(R.string.forecastDay1), 24));
		list.add(new ObjectsInfo(context.getString(R.string.forecast1Min), 25));
		list.add(new ObjectsInfo(context.getString(R.string.forecast1Max), 26));
		list.add(new ObjectsInfo(context.getString(R.string.forecast1Condition), 27));
		list.add(new ObjectsInfo(context.getString(R.string.icon1condition), 28));
		
		// Shapes
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Shapes 1 to 5 map to ids 39 to 43 in order.
		list.add(new ObjectsInfo(context.getString(R.string.shape1), 39));
		list.add(new ObjectsInfo(context.getString(R.string.shape2), 40));
		list.add(new ObjectsInfo(context.getString(R.string.shape3), 41));
		list.add(new ObjectsInfo(context.getString(R.string.shape4), 42));
		list.add(new ObjectsInfo(context.getString(R.string.shape5), 43));
		
		// Images
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Images 1 to 4 map to ids 45 to 48 in order.
		list.add(new ObjectsInfo(context.getString(R.string.imageMember1), 45));
		list.add(new ObjectsInfo(context.getString(R.string.imageMember2), 46));
		list.add(new ObjectsInfo(context.getString(R.string.imageMember3), 47));
		list.add(new ObjectsInfo(context.getString(R.string.imageMember4), 48));
		
		// Gmail
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// Gmail entries 1 to 5 map to ids 67 to 71 in order.
		list.add(new ObjectsInfo(context.getString(R.string.gmail_1), 67));
		list.add(new ObjectsInfo(context.getString(R.string.gmail_2), 68));
		list.add(new ObjectsInfo(context.getString(R.string.gmail_3), 69));
		list.add(new ObjectsInfo(context.getString(R.string.gmail_4), 70));
		list.add(new ObjectsInfo(context.getString(R.string.gmail_5), 71));
		
		//SMS and Missed call
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		list.add(new ObjectsInfo(context.getString(R.string.missed_calls), 58));
		list.add(new ObjectsInfo(context.getString(R.string.sms), 59));
		// Next alarm time shares this group with missed calls and SMS, under id 66.
		list.add(new ObjectsInfo(context.getString(R.string.next_alarm_time), 66));
		
		//Circular series
		list.add(new ObjectsInfo(context.getString(R.string.blank2), -999));
		// The circular series runs from id 49 to 56 in list order, from the circle clock to the
		// year series.
		list.add(new ObjectsInfo(context.getString(R.string.circle_clock), 49));
		list.add(new ObjectsInfo(context.getString(R.string.hour_series), 50));
		list.add(new ObjectsInfo(context.getString(R.string.minute_series), 51));
		list.add(new ObjectsInfo(context.getString(R.string.ampm_series), 52));
		list.add(new ObjectsInfo(context.getString(R.string.day_of_the_month_series), 53));
		list.add(new ObjectsInfo(context.getString(R.string.day_of_the_week_series), 54));
		list.add(new ObjectsInfo(context.getString(R.string.month_series), 55));
		list.add(new ObjectsInfo(context.getString(R.string.year_series), 56));
		
		// The list is returned unsorted, so its order is exactly the order of the add calls above.
		return list;
	}

}

/*
 * Returns a new populator on each call: CalendarEventsICH when AndroidUtils reports ICH or above,
 * otherwise CalendarEventsICHBelow.
 */
package in.obbelio.customwidget.util;

public class CalendarEventsPopulatorFactory {

	public static CalendarEventsPopulator getPopulator() {
		if (AndroidUtils.isAndroidVersionICHOrAbove()) {
			return new CalendarEventsICH();
		} else {
			return new CalendarEventsICHBelow();
		}
	}
}

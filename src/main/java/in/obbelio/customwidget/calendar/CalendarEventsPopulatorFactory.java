/*
 * Declares an empty public class with no fields or methods.
 */
package in.obbelio.customwidget.calendar;

public class CalendarEventsPopulatorFactory {
}

/*
 * Holds no members; the format groups are its $-suffixed sibling classes in this package.
 */
package in.obbelio.customwidget.calendarformats;

public class CalendarFormatsConstants {
}

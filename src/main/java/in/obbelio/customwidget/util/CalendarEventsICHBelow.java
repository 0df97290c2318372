/*
 * Fills the shared calendar event list through the older calendar provider instances URI. It
 * writes the title and times of up to ten instances that begin from now on into the wrapper's
 * existing event objects, ordered by start day and minute.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.util.CalendarEventsWrapper.CalendarEvent;

public class CalendarEventsICHBelow extends CalendarEventsPopulator {
	
	private static final String[] projection = new String[] {
		"title", "begin", "end", "allDay" };

	@Override
	public void populateEvents(Context context) {
		long currentTime = getCurrentTime();
		long endTime = getEndTime(currentTime);
		Uri uri = getUri(Uri.parse("content://com.android.calendar/instances/when"),
			currentTime, endTime);
		Cursor cursor = context.getContentResolver().query( uri, projection, null, null,
				"startDay ASC, startMinute ASC");
		if ( cursor != null )
		{
			// The wrapper is reset only when rows come back, so an empty result keeps the previous
			// events.
			if ( cursor.getCount() > 0 )
			{
				MyApplication.mCalendarEventsWrapper.init();
				int index = 0;
				while ( cursor.moveToNext() )
				{
					// Columns follow the projection: 0 is title, 1 is begin and 2 is end.
					if (cursor.getLong(1) < currentTime)
						continue;
					CalendarEvent calendarEvent = MyApplication.mCalendarEventsWrapper.
						getCalendarEvents()[index];
					calendarEvent.mEventTitle = cursor.getString(0);
					calendarEvent.mEventStart = cursor.getLong(1);
					calendarEvent.mEventEnd = cursor.getLong(2);
					index++;
					if (index == 10)
						break;
				}
			}
			cursor.close();
		}
	}

}

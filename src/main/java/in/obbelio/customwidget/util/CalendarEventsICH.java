/*
 * Fills the shared calendar event list from CalendarContract. populateEvents queries instances in
 * the window from now to the base class end time. For each instance that has not yet begun, it
 * looks up the event title by id with loadEvent, then overwrites the times with those of that
 * instance. Results go into the wrapper's array in begin order.
 */
package in.obbelio.customwidget.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.util.CalendarEventsWrapper.CalendarEvent;

public class CalendarEventsICH extends CalendarEventsPopulator {

	private static final String[] instanceProjection = new String[] {
		"event_id", "begin", "end" };
    private static final String[] eventProjection = new String[]{"title", "dtstart", "dtend"};

	@SuppressLint("NewApi")
	@Override
	public void populateEvents(Context context) {
		
		long currentTime = getCurrentTime();
		long endTime = getEndTime(currentTime);
		Uri uri = getUri(CalendarContract.Instances.CONTENT_URI, currentTime, endTime);
		
		Cursor cursor = context.getContentResolver().query(uri, instanceProjection, null, null,
			"begin ASC");
		if ( cursor != null )
		{
			// The wrapper is reset only when the query returns a cursor; a null cursor leaves the
			// earlier events in place.
			MyApplication.mCalendarEventsWrapper.init();
			int index = 0;
			while ( cursor.moveToNext() )
			{
				
				// Columns follow instanceProjection: 0 is the event id, 1 is begin and 2 is end.
				// Instances that started before now are skipped.
				if (cursor.getLong(1) < currentTime) {
					continue;
				}
				long eventId = cursor.getLong( 0 );
				CalendarEvent event = loadEvent( context, eventId );
				event.mEventStart = cursor.getLong( 1 );
				event.mEventEnd = cursor.getLong( 2 );
				MyApplication.mCalendarEventsWrapper
					.getCalendarEvents()[index] = event;
				index++;
				// At most ten events are stored.
				if ( index == 10 )
					break;
			}
			cursor.close();
		}

	}

    @TargetApi(14)
	private static CalendarEvent loadEvent(Context context, long id) {
        String eventId = String.valueOf(id);
        String[] selection = {eventId};
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                eventProjection,
                CalendarContract.Events._ID + " = ?",
                selection, null );
		CalendarEvent calendarEvent = new CalendarEvent();
        if (cursor != null && cursor.moveToFirst()) {
			calendarEvent.mEventTitle = cursor.getString(0);
			// A start or end that fails to parse, including a null value, is ignored;
			// populateEvents replaces both times anyway.
			try {
				calendarEvent.mEventStart = Long
					.valueOf(cursor.getString(1));
				calendarEvent.mEventEnd = Long.valueOf(cursor.getString(2));
			} catch (NumberFormatException e) { /*Consume*/}

            cursor.close();
        }
        return calendarEvent;

    }
}

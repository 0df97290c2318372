/*
 * Looks up the next calendar event starting within the coming 24 hours, all inside the
 * constructor. It queries CalendarContract Instances for that range sorted by begin time, takes
 * the first instance starting no earlier than now, and formats its start and end with the device
 * time format. A second query then fetches its title from Events by event id. Fields left
 * untouched keep the base class defaults.
 */
package in.obbelio.customwidget.object;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.text.format.DateFormat;

import java.text.Format;
import java.util.Calendar;

public class EventCalendarInfoICH extends EventCalendarInfoBase {
	/**
	 * The columns we want from the Instances table
	 */
	private static final String[] INSTANCE_PROJECTION = new String[] {
	    Instances.EVENT_ID,      // 0
	    Instances.BEGIN,         // 1
	    Instances.END
	};
	
	/**
	 * The columns we want from the Events table
	 */
	private static final String[] EVENT_PROJECTION = new String[] {
	    Events.TITLE, Events.DTSTART, Events.DTEND
	};

	private Cursor instancesCursor = null;
	private Cursor eventCursor = null;
	
	private String selection = null;
	private String[] selectionArgs = new String[] { "" };
	private long eventId;
	
	@SuppressLint("NewApi")
	EventCalendarInfoICH(Context context) {
		
		Calendar beginTime = Calendar.getInstance();
		long startMillis = beginTime.getTimeInMillis();
		long endMillis = startMillis + 86400000; // 24 hours in millseconds
	
	// Construct the query with the desired date range.
	Uri.Builder builder = Instances.CONTENT_URI.buildUpon();
	// The Instances URI takes the range start and end in milliseconds as two path segments, in
	// that order.
	ContentUris.appendId(builder, startMillis);
	ContentUris.appendId(builder, endMillis);

	// Submit the query
	instancesCursor =  context.getContentResolver()
	    .query(builder.build(), INSTANCE_PROJECTION, null, null,
	        Instances.BEGIN + " ASC");
	
	if (instancesCursor != null) {

		Format timeformat = DateFormat.getTimeFormat(context);

		long begin = 0;
		// The query can return instances already in progress; the loop skips them, e.g. one that
		// began 30 minutes ago gives a negative difference.
		while (instancesCursor.moveToNext()) {
		    // Get the field values
		    begin = instancesCursor.getLong(1);

			if (begin - startMillis >= 0) {
				break;
			}
		}

		// When no instance qualifies, or the cursor is empty, moveToNext has left the cursor after
		// the last row and the defaults stay.
		if (!instancesCursor.isAfterLast()) {
			// Column indexes follow INSTANCE_PROJECTION: 0 is the event id, 1 begin, 2 end.
			mEventStartTime = timeformat.format(begin);
			mEventEndTime = timeformat.format(instancesCursor.getLong(2));
			eventId = instancesCursor.getLong(0);
			selection = "_id = ?";
			selectionArgs[0] = String.valueOf(eventId);
			// The title lives in the Events table, so it is fetched with a second query by _id.
			eventCursor = context.getContentResolver().query(Events.CONTENT_URI, EVENT_PROJECTION, selection, selectionArgs, null);
			
			if (eventCursor != null && eventCursor.moveToFirst()) {
				mEventText = eventCursor.getString(0);
				eventCursor.close();
			}
		}
		instancesCursor.close();
		}
	}
}

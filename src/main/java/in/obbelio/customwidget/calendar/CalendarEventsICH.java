/*
 * Fills the shared MyApplication.calendarEvents slots with calendar instances from the coming
 * week. populate queries Instances for the span from now to one week ahead, sorted by begin, and
 * resets every slot to a placeholder. It then walks the rows, skipping those that began before
 * now. For each kept row, getEvent builds a fresh event and populate sets its times from that row.
 * At most TOTAL_EVENTS rows are used, and slots past the last kept row keep their placeholders.
 */
package in.obbelio.customwidget.calendar;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.permisssions.PermissionsHelper;

import java.util.Calendar;

/**
 * Loads up to TOTAL_EVENTS upcoming instances through CalendarContract, with their times, then
 * looks up each one's title in Events by id.
 */
public class CalendarEventsICH extends CalendarEventsPopulator {

    /**
     * populate reads these columns by position, so reordering them changes which value lands in
     * id, begin and end.
     */
    public static final String[] projectionInstances = new String[]{
                "event_id", // 0
                "begin", // 1
                "end" // 2
            };

    public static final String[] projectionEvents = new String[]{
            "title",
            "dtstart",
            "dtend"
    };

    @Override
    public void populate(@NonNull Context context) {
        long now = Calendar.getInstance().getTimeInMillis();

        Uri.Builder builder =
                CalendarContract.Instances.CONTENT_URI
                        .buildUpon();
        // The two appended ids become the start and end of the query window, from now to now plus
        // 604,800,000 ms.
        ContentUris.appendId(builder, now);
        ContentUris.appendId(builder,
                now
                        + DateUtils.WEEK_IN_MILLIS);

        Uri uri = builder.build();
        if (uri == null) return;
        Cursor cursor =
                context.getContentResolver().query(uri,
                        projectionInstances,
                        null,
                        null,
                        CalendarContract.Instances.BEGIN
                                + " ASC");

        if (cursor == null) return;

        // This runs only once a cursor exists, so a query that yields no cursor leaves the earlier
        // events untouched.
        MyApplication.calendarEvents.fillPlaceholders();

        int currentEventNumber = 0;
        while (cursor.moveToNext()) {
            long begin = cursor.getLong(1);
            // skip instances that began before now
            if (begin < now)
                continue;

            long eventID = cursor.getLong(0);
            CalendarEventsWrapper.CalendarEvent[] calendarEvents = MyApplication.calendarEvents.events;
            // Each slot gets a fresh event timed by this instance. If the lookup fails, the slot
            // has an empty title rather than the placeholder.
            calendarEvents[currentEventNumber] = getEvent(eventID, context);
            // Times from this row replace the ones getEvent read, so each slot shows this
            // occurrence rather than the event's own dtstart and dtend.
            calendarEvents[currentEventNumber].startTime = begin;
            calendarEvents[currentEventNumber].endTime = cursor.getLong(2);

            currentEventNumber++;
            // Stopping at TOTAL_EVENTS keeps the index inside the events array.
            if (currentEventNumber == CalendarEventsWrapper.TOTAL_EVENTS)
                break;
        }
        cursor.close();
    }

    /**
     * Looks up one Events row by id and returns a new event holding its title and parsed times.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    private CalendarEventsWrapper.CalendarEvent getEvent(long eventID, Context context) {

        String[] selectionArgs = new String[]{String.valueOf(eventID)};

        CalendarEventsWrapper.CalendarEvent calendarEvent = new CalendarEventsWrapper.CalendarEvent();
        // Each early return hands back the new event with an empty title and zero times.
        if(!PermissionsHelper.isPermissionGranted(context, 1)) return calendarEvent;
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                projectionEvents, "_id = ?", selectionArgs, null);
        if(cursor == null) return calendarEvent;
        if (!cursor.moveToFirst()) {
            return calendarEvent;
        }
        calendarEvent.title = cursor.getString(0);

        try {
            // Long.valueOf throws NumberFormatException for null or non-numeric text, so parsing
            // stops at the first bad value and the remaining time stays 0. populate overwrites
            // both times in any case.
            calendarEvent.startTime = Long.valueOf(cursor.getString(1));
            calendarEvent.endTime = Long.valueOf(cursor.getString(2));
        }
        catch (NumberFormatException ignored) {}

        cursor.close();
        return calendarEvent;
    }
}

/*
 * Fills the shared calendar event slots through the calendar provider's instances/when URI, for
 * the window from now to one week ahead. One query returns title and times together. Rows come
 * sorted by start day, then start minute. Rows that began before now are skipped, and the rest are
 * copied in order into at most TOTAL_EVENTS slots.
 */
package in.obbelio.customwidget.calendar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;

import java.util.Calendar;

public class CalendarEventsICHBelow extends CalendarEventsPopulator {

    public static final String[] projection = new String[]{
                "title", // 0
                "begin", // 1
                "end", // 2
                "allDay" // 3
            };

    @Override
    public void populate(@NonNull Context context) {

        long now = Calendar.getInstance().getTimeInMillis();
        Uri.Builder eventsUriBuilder =
                Uri.parse("content://com.android.calendar/instances/when")
                        .buildUpon();
        ContentUris.appendId(eventsUriBuilder, now);
        ContentUris.appendId(eventsUriBuilder,
                now
                        + DateUtils.WEEK_IN_MILLIS);
        Uri eventsUri = eventsUriBuilder.build();
        Cursor eventsCursor =
                context.getContentResolver().query(eventsUri,
                        projection,
                        null,
                        null,
                        "startDay ASC, startMinute ASC");

        if(eventsCursor == null) return;

        // Placeholders are reset only when rows exist, so an empty result leaves the earlier
        // events in place.
        if(eventsCursor.getCount() > 0) {

            MyApplication.calendarEvents.fillPlaceholders();

            int eventsNumber = 0;
            while (eventsCursor.moveToNext()) {
                long begin = eventsCursor.getLong(1);
                // skip instances that began before now
                if (begin < now)
                    continue;
                // Writes into the placeholder object already in the slot, replacing its title and
                // both times.
                CalendarEventsWrapper.CalendarEvent calendarEvent =
                        MyApplication.calendarEvents.events[eventsNumber];

                calendarEvent.title = eventsCursor.getString(0);
                calendarEvent.startTime = eventsCursor.getLong(1);
                calendarEvent.endTime= eventsCursor.getLong(2);

                eventsNumber++;
                // With ten slots, no kept row after the tenth is read.
                if(eventsNumber == CalendarEventsWrapper.TOTAL_EVENTS) break;
            }
        }

        eventsCursor.close();

    }
}

/*
 * Supplies a widget text from the shared calendar event list: the stored meta text picks the event
 * and getText returns that event's title.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.calendar.CalendarEventsWrapper;

/**
 * The title of an upcoming calendar event. The meta text is the event's number, 1 for the next event up to 10; a text that is
 * no number in that range gives the next event.
 */
public class NextCalendarEventTitleProvider extends BaseTextProvider {

    public String eventNumber;

    public NextCalendarEventTitleProvider(Context context, String eventNumber) {
        super(context);
        this.eventNumber = eventNumber;
    }

    @NonNull
    @Override
    public String getText() {
        CalendarEventsWrapper.CalendarEvent event = MyApplication.calendarEvents.event(eventNumber);
        // A missing title yields an empty string, so getText never returns null, as its NonNull
        // annotation promises.
        return event.title == null ? "" : event.title;
    }
}

package in.obbelio.customwidget.calendar;

import android.text.format.DateUtils;

public class CalendarEventsWrapper {

    /**
     * Sets the length of events and the cap at which every populate loop stops.
     */
    static final int TOTAL_EVENTS = 10;
    public CalendarEvent[] events;

    public CalendarEventsWrapper() {
        fillPlaceholders();
    }

    // fills every slot with a placeholder event, one hour apart
    public void fillPlaceholders() {
        long time = System.currentTimeMillis();
        // A new array is made on each call, so anyone holding the old array keeps the old events.
        // Slot 0 spans now to now+1 h, and slot 9 spans now+9 h to now+10 h.
        events = new CalendarEvent[TOTAL_EVENTS];

        for (int i = 0; i < TOTAL_EVENTS; i++) {
            events[i] = new CalendarEvent();
            events[i].title = "Event "+(i+1);
            events[i].startTime = time+i*DateUtils.HOUR_IN_MILLIS;
            events[i].endTime = time+(i+1)*DateUtils.HOUR_IN_MILLIS;
        }
    }

    /**
     * The event of the given number, 1 for the next event up to 10; a text that is no number in
     * that range gives the next event.
     */
    public CalendarEvent event(String number) {
        int index;
        try {
            index = Integer.parseInt(number.trim()) - 1;
        } catch (NumberFormatException | NullPointerException e) {
            index = 0;
        }
        if (index < 0 || index >= events.length) {
            index = 0;
        }
        return events[index];
    }

    public static class CalendarEvent {
        /**
         * An event that is never filled has an empty title and zero start and end times.
         */
        public String title = "";
        public long startTime;
        public long endTime;
    }
}

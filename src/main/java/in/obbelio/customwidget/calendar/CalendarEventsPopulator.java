/*
 * Abstract base whose one method, populate, loads calendar events using a Context.
 */
package in.obbelio.customwidget.calendar;

import android.content.Context;

public abstract class CalendarEventsPopulator {

    public abstract void populate(Context context);
}

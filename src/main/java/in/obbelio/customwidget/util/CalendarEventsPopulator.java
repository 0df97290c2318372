/*
 * Base class for the calendar loaders. It supplies a window of seven days from now and the
 * instance URI for that window, while subclasses query and store the events.
 */
package in.obbelio.customwidget.util;

import android.app.AlarmManager;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import java.util.Calendar;

public abstract class CalendarEventsPopulator {

	protected long getEndTime(long currentTime) {
		return currentTime + 7 * AlarmManager.INTERVAL_DAY;
	}

	protected long getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTimeInMillis();
	}
	
	protected Uri getUri(Uri baseUri, long currentTime, long endTime) {
		Uri.Builder uriBuilder = baseUri.buildUpon();
		// Both bounds go in as path segments: for example, now 1000 gives base/1000/604801000.
		ContentUris.appendId( uriBuilder, currentTime );
		ContentUris.appendId( uriBuilder, endTime );
		return uriBuilder.build();
	}

	public abstract void populateEvents(Context context);

}

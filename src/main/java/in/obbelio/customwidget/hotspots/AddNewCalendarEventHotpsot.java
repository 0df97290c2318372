/*
 * Hotspot action that opens the system screen for adding a calendar event, labelled with the
 * add_event string.
 */
package in.obbelio.customwidget.hotspots;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;

import in.obbelio.customwidget.R;

import unnamed.BaseHotspotInfo;

public class AddNewCalendarEventHotpsot extends BaseHotspotInfo{

	public AddNewCalendarEventHotpsot(Context context, Hotspot hotspot, int shortcutResolverPosition) {
		super(context, hotspot, shortcutResolverPosition);
	}

	@SuppressLint("NewApi")
	@Override
	public Intent getIntent() {
		Intent intent;
		// CalendarContract exists only from API level 14, hence the SuppressLint; older releases
		// get an ACTION_EDIT intent typed with the event item MIME type instead.
		if (Build.VERSION.SDK_INT >= 14) {
			intent = new Intent(Intent.ACTION_INSERT);
			intent.setData(CalendarContract.Events.CONTENT_URI);
		} else{
	        intent = new Intent(Intent.ACTION_EDIT);
	        intent.setType("vnd.android.cursor.item/event");
	  	}
		return intent;
	}

	@Override
	public String toString() {
		return context.getString(R.string.add_event);
	}
	
}

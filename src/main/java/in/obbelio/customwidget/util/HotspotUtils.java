/*
 * Turns a widget hotspot's settings into the PendingIntent fired when it is tapped, and into the
 * label shown for it. getPendingIntent switches on the hotspot type. Types 0 and 2 rebuild a
 * stored intent URI through createIntentFromProperties, and type 1 picks a built-in action by its
 * sub-type. Each PendingIntent uses the widget id as request code with FLAG_UPDATE_CURRENT, so a
 * repeated request for the same widget and intent updates the existing one's extras instead of
 * adding another. getHotspotLabel follows the same type codes.
 */
package in.obbelio.customwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.CalendarContract;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WeatherUpdateService;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;

import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;

public class HotspotUtils {

    /**
     * Returns null for unknown types and for built-in sub-types other than 0, 1, 3 and 4, so
     * callers must handle a missing intent.
     */
    public static PendingIntent getPendingIntent(
	    Context context, HotspotProperties hotspotProperties,
	    int widgetId) {


	PendingIntent intent = null;

	switch (hotspotProperties.getType()) {

	case 0:
	    intent = createIntentFromProperties(context, hotspotProperties, widgetId);
	    break;


	case 1:
	    // built-in hotspot actions
	    switch (hotspotProperties.getUccwHotspotType()) {

	    case 0: // alarm
		Intent alarmsIntent;
		// From KitKat on, the platform alarm-list action is used. Older releases first look for a
		// known clock app and fall back to ACTION_SET_ALARM when none is installed.
		if (AndroidUtils.isAndroidVersionIsAtLeast(Build.VERSION_CODES.KITKAT)) {
		    alarmsIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
		} else {

		    alarmsIntent = findClockAppIntent(context);
		    if (alarmsIntent == null) {
			alarmsIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
		    }

		}

		alarmsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent = PendingIntent.getActivity(context, widgetId,
			alarmsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		break;

	    case 4: // calendar

		Intent calIntent;
		// CalendarContract exists from Ice Cream Sandwich on, so newer releases open an insert
		// screen on its events URI while older ones use ACTION_EDIT with the event item MIME type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    calIntent = new Intent(Intent.ACTION_INSERT);
		    calIntent.setData(CalendarContract.Events.CONTENT_URI);
		} else {
		    calIntent = new Intent(Intent.ACTION_EDIT);
		    calIntent.setType("vnd.android.cursor.item/event");
		}

		intent = PendingIntent.getActivity(context, widgetId, calIntent,
			PendingIntent.FLAG_UPDATE_CURRENT);

		break;

	    case 3: // dial

		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		dialIntent
		.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		intent = PendingIntent.getActivity(context, widgetId,
			dialIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		break;

	    case 1: // weather

		intent = updateWeather(context, widgetId);

		break;

	    default:
		break;

	    }

	    break;


	case 2:

	    intent = createIntentFromProperties(context, hotspotProperties, widgetId);

	    break;

	default:
	    break;
	}

	return intent;
    }

    /**
     * Starts WeatherUpdateService with the widget id in EXTRA_APPWIDGET_ID, keyed by widget id so
     * each widget gets its own PendingIntent.
     */
    public static PendingIntent updateWeather(Context context, int widgetId) {

	return PendingIntent.getService(context, widgetId,
		withWidgetIdExtraAndFlags(new Intent(context,
			WeatherUpdateService.class), widgetId),
			PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns null when the stored URI is null or cannot be parsed, because both caught exceptions
     * leave intent at its initial null.
     */
    private static PendingIntent createIntentFromProperties(Context context, HotspotProperties hotspotProperties, int widgetId) {


	PendingIntent intent = null;

	try {
	    String intentInUriFormat = hotspotProperties.getIntent();

	    if (intentInUriFormat != null) {

		// Every occurrence of the CALL_PRIVILEGED action in the URI text is rewritten to the plain
		// CALL action before parsing.
		if (intentInUriFormat
			.contains("android.intent.action.CALL_PRIVILEGED")) {
		    intentInUriFormat = StringUtils
			    .replace(
				    intentInUriFormat,
				    "android.intent.action.CALL_PRIVILEGED",
				    "android.intent.action.CALL");
		}
	    }

	    intent = PendingIntent.getActivity(context,
		    widgetId, withWidgetIdExtraAndFlags(
			    Intent.parseUri(intentInUriFormat,
				    Intent.URI_INTENT_SCHEME), widgetId),
				    PendingIntent.FLAG_UPDATE_CURRENT);
	} catch (URISyntaxException e) {
	} catch (NullPointerException e) {
	}

	return intent;
    }

    /**
     * Changes and returns the same Intent, adding the widget id extra and FLAG_ACTIVITY_NEW_TASK,
     * so the call can be nested inside an argument list.
     */
    private static Intent withWidgetIdExtraAndFlags(Intent intent, int widgetId) {
	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	return intent;
    }

    //gives null if no clock app found
    private static Intent findClockAppIntent(Context context) {

	final PackageManager pm = context.getPackageManager();
	Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	// Each row holds a display name, a package and an activity class; only the package and class
	// columns are read.
	final String[][] components = {
		{ "Standard Alarm", "com.android.alarmclock",
		    "com.android.alarmclock.AlarmClock" },
		    { "HTC Alarm ClockDT", "com.htc.android.worldclock",
			"com.htc.android.worldclock.WorldClockTabControl" },
			{ "Standard Alarm ClockDT", "com.android.deskclock",
			    "com.android.deskclock.AlarmClock" },
			    { "Froyo Nexus Alarm ClockDT", "com.google.android.deskclock",
				"com.android.deskclock.DeskClock" },
				{ "Moto Blur Alarm ClockDT", "com.motorola.blur.alarmclock",
				    "com.motorola.blur.alarmclock.AlarmClock" },
				    { "Samsung Galaxy S", "com.sec.android.appOrShortcut.clockpackage",
					"com.sec.android.appOrShortcut.clockpackage.ClockPackage" },
					{ "Sony Ericsson Xperia Z", "com.sonyericsson.organizer",
					    "com.sonyericsson.organizer.Organizer_WorldClock" },

	};

	boolean foundClockImpl = false;

	// The loop never stops early, so when several listed clock activities are installed, the last
	// one in the table wins because each match overwrites the component.
	for (String[] clockImpl : components) {
	    final String packageName = clockImpl[1];
	    final String className = clockImpl[2];
	    try {
		ComponentName cn = new ComponentName(packageName, className);
		// PackageManager.getActivityInfo throws an exception if the component doesn't exist.
		pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
		intent.setComponent(cn);
		foundClockImpl = true;
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	}

	if (foundClockImpl) {
	    return intent;
	} else {
	    return null;
	}
    }


    /**
     * Type 1 hotspots get a localized string for sub-types 0, 4, 3 and 1. A type 1 hotspot with
     * any other sub-type falls out of the inner switch and returns its stored label, and unknown
     * outer types return an empty string.
     */
    public static String getHotspotLabel(Context context, HotspotProperties hotspotProperties) {

	switch (hotspotProperties.getType()) {

	case 0:
	case 2:
	    return hotspotProperties.getLabel();

	default:
	    return "";

	case 1:
	    switch (hotspotProperties.getUccwHotspotType()) {

	    case 0:
		return context.getString(R.string.label_alarm);

	    case 4:
		return context.getString(R.string.label_calendar);

	    case 3:
		return context.getString(R.string.label_dial);

	    case 1:
		return context.getString(R.string.label_weather);

	    }
	}

	return hotspotProperties.getLabel();
    }

}

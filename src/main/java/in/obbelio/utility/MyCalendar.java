/*
 * Supplies a Calendar and a Locale that follow the forceEnglishInCalendar preference. The
 * preference is read from the default shared preferences on every call, so a change applies to the
 * next call. When the preference is unset, both methods fall back to the device default.
 */
package in.obbelio.utility;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.MyApplication;

import java.util.Calendar;
import java.util.Locale;

public class MyCalendar {

	public static Calendar getInstance()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
		boolean forceEnglish = sharedPreferences.getBoolean("forceEnglishInCalendar", false);
		if(forceEnglish)
		{
			return Calendar.getInstance(Locale.ENGLISH);
		}
		return Calendar.getInstance();
	}
	
	public static Locale getLocale()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
		boolean forceEnglish = sharedPreferences.getBoolean("forceEnglishInCalendar", false);
		if(forceEnglish)
		{
			// getInstance uses Locale.ENGLISH for this same setting, but this method returns
			// Locale.US.
			return Locale.US;
		}
		return Locale.getDefault();
	}
}

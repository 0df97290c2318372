/*
 * Reads widget-update flags from the given SharedPreferences. The stop and lock flags default to
 * false, but edit mode defaults to true when it is unset.
 */
package in.obbelio.customwidget;

import android.content.SharedPreferences;

public class AppWidgetProviderPrefsHelper{
	
	private SharedPreferences prefs;
	
	AppWidgetProviderPrefsHelper(SharedPreferences prefs){
		this.prefs = prefs;
	}
	
	public boolean isStopWidgetUpdate() {
		return prefs.getBoolean("isStopWidgetUpdate", false);
	}
	
	public boolean isLockWidgetUpdate() {
		return prefs.getBoolean("lockWidgetUpdate", false);
	}
	
	public boolean isEditMode() {
		return prefs.getBoolean("isHotspotCorrectionMode", true);
	}
}

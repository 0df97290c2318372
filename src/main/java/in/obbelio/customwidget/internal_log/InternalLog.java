/*
 * Keeps a text log in the default shared preferences, with the newest entry first and each entry
 * prefixed by a formatted timestamp. The constructor sets the static prefs and editor. getLog and
 * appendLog first check the static instance field, which must be non-null or they throw
 * IllegalStateException.
 */
package in.obbelio.customwidget.internal_log;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.util.MyTimeUtils;

import org.apache.commons.lang3.StringUtils;

public class InternalLog {

    public static InternalLog instance;

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public InternalLog(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public static String getLog() {
        if (instance == null)
            throw new IllegalStateException("InternalLog not initialized. " +
                    "Call InternalLog.init() in MyApplication before using it");

        return prefs.getString("kyntrnllg", "");
    }

    public static void appendLog(String text) {
        if (instance == null)
            throw new IllegalStateException("InternalLog not initialized. " +
                    "Call InternalLog.init() in MyApplication before using it");

        // The earlier log is cut to at most 2000 characters, ending in "..." when cut, so the
        // stored text stays near 2000 characters plus the new entry.
        String previousLog = StringUtils.abbreviate(getLog(), "...", 0, 2000);
        text = MyTimeUtils.formatDateTime(System.currentTimeMillis()) + ": " + text + "\n\n" + previousLog;

        editor.putString("kyntrnllg", text);
        editor.apply();
    }
}

/*
 * Keeps app state in the default shared preferences under keys param1, param2 and param3: the last
 * interstitial load time, the version the user ignored, and when an update reminder falls due.
 */
package in.sytatra.basemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BasePrefsUtils
{
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public BasePrefsUtils(Context context)
        {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created here and reused by every setter, each of which calls apply, so
        // writes are saved asynchronously.
        this.editor = prefs.edit();
        }

    public SharedPreferences getPrefs()
        {
        return prefs;
        }

    public SharedPreferences.Editor getEditor()
        {
        return editor;
        }


    public long lastInterstitialLoadTime()
        {
        return getPrefs().getLong("param1", 0);
        }

    public void saveLastInterstitialLoadTime(long value)
        {
        getEditor().putLong("param1", value);
        getEditor().apply();
        }


    public boolean appVersionIgnoredByUser(long newVersion)
        {
        long saved = getPrefs().getLong("param2", 0L);

        // Nothing saved reads as 0, so before any version is marked only a newVersion of 0
        // matches.
        return saved == newVersion;
        }

    public void markVersionIgnoredByUser(long version)
        {
        getEditor().putLong("param2", version);
        getEditor().apply();
        }

    public boolean isTimeToRemindNewAppUpdate(long version)
        {
        long saved = getPrefs().getLong("param3", 0L);
        // With nothing saved, the default 0 lies in the past, so the first reminder is due at
        // once.
        return System.currentTimeMillis() > saved;
        }

    public void saveTimeToRemindToUpdateApp()
        {
        long timeToRemind = System.currentTimeMillis() + BaseDateTimeUtils.dayInMillis(5);
        getEditor().putLong("param3", timeToRemind);
        getEditor().apply();
        }
}

/*
 * Bundles the context, the default shared preferences and one editor created up front;
 * loadFromPrefs reads through preferences, and WeatherUpdateService writes through editor and then
 * calls apply.
 */
package in.obbelio.customwidget.data_providers.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class WeatherModelPrefs {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public WeatherModelPrefs(Context context) {
        super();
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

}

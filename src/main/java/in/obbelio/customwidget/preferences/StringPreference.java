/*
 * Binds one String key in a SharedPreferences store to a default. The constructor is
 * package-private, so only classes in this package, such as AppPreferences, create instances.
 * Writes commit immediately through an Editor created once.
 */
package in.obbelio.customwidget.preferences;

import android.content.SharedPreferences;

public class StringPreference {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private String key;
    private String defaultValue;


    StringPreference(SharedPreferences prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.editor = prefs.edit();
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns defaultValue while nothing is stored under key.
     */
    public String getPreference() {
            return prefs.getString(key, defaultValue);
    }

    public void   setPreference(String value) {
            // A null value is ignored, so the stored value cannot be cleared this way and the
            // previous one stays in place.
            if(value==null) return;
            editor.putString(key,value);
            editor.commit();
    }

    public String  getDefaultPreference(){
            return defaultValue;
    }

}

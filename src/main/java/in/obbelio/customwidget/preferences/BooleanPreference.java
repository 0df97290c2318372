/*
 * Binds one boolean key in a SharedPreferences store to its default. Reads query the store each
 * time, and writes go through an Editor taken once in the constructor and committed at once. The
 * no-argument constructor leaves both fields null, so getting or setting then requires the
 * three-argument form.
 */
package in.obbelio.customwidget.preferences;

import android.content.SharedPreferences;

public class BooleanPreference {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

     private String key;
    private boolean defaultValue;

    public BooleanPreference() {
    }

    public BooleanPreference(SharedPreferences prefs, String key, boolean defaultValue) {
            this.prefs = prefs;
            this.editor = prefs.edit();
            this.key = key;
            this.defaultValue = defaultValue;
    }



    /**
     * Returns the stored value, or defaultValue when the key is absent.
     */
    public boolean getPreference() {
            return prefs.getBoolean(key, defaultValue);
    }

    public void   setPreference(boolean value) {
            editor.putBoolean(key,value);
            editor.commit();
    }

    public boolean  getDefaultPreference(){
            return defaultValue;
    }

}

/*
 * Binds one float key in a SharedPreferences store to its default. Reads query the store on every
 * call. Writes reuse the single Editor from the constructor and commit immediately. The empty
 * constructor leaves prefs and editor null, so get and set need the other constructor.
 */
package in.obbelio.customwidget.preferences;

import android.content.SharedPreferences;

public class FloatPreference {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private String key;
    private float defaultValue;

    public FloatPreference() {
    }

    public FloatPreference(SharedPreferences prefs, String key, float defaultValue) {
            this.prefs = prefs;
            this.editor = prefs.edit();
            this.key = key;
            this.defaultValue = defaultValue;
    }



    /**
     * Returns defaultValue when the key has never been written.
     */
    public float getPreference() {
            return prefs.getFloat(key, defaultValue);
    }

    public void   setPreference(float value) {
            editor.putFloat(key,value);
            editor.commit();
    }

    public float  getDefaultPreference(){
            return defaultValue;
    }

}

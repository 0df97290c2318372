/*
 * Binds one int key in a SharedPreferences store to a default value. Each read queries the store.
 * Each write puts the value through the Editor obtained in the constructor and commits it right
 * away.
 */
package in.obbelio.customwidget.preferences;

import android.content.SharedPreferences;

public class IntPreference {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private String key;
    private int defaultValue;

    public IntPreference(SharedPreferences prefs, String key, int defaultValue) {
            this.prefs = prefs;
            this.editor = prefs.edit();
            this.key = key;
            this.defaultValue = defaultValue;
    }



    /**
     * Falls back to defaultValue when nothing is stored under key.
     */
    public int getPreference() {
            return prefs.getInt(key, defaultValue);
    }

    public void   setPreference(int value) {
            editor.putInt(key,value);
            editor.commit();
    }

    public int  getDefaultPreference(){
            return defaultValue;
    }

}

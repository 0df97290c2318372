/*
 * Keeps an int-keyed string map in a SparseArray and persists it as one string under
 * "widget_info_cache" in the default preferences. getAsString writes each entry as key ".:."
 * value, joined by ";..;", and convertStringToCache splits that format back apart.
 * initializeFromPrefs replaces the in-memory contents with the stored ones, commitToPrefs writes
 * the current contents back, and trim keeps only the given ids.
 */
package in.obbelio.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import java.util.List;

public class StringCacheInPrefs {

    private SparseArray<String> cache;

    private Context context;

    public StringCacheInPrefs(Context context) {
        this.context = context;
        this.cache = new SparseArray<>();
    }

    public static StringCacheInPrefs initializeFromPrefs(Context context) {
        StringCacheInPrefs stringCacheInPrefs = new StringCacheInPrefs(context);
        stringCacheInPrefs.initializeFromPrefs();
        return stringCacheInPrefs;
    }

    public void put(int key, String value) {
        cache.put(key, value);
    }

    public String get(int key) {
        return cache.get(key);
    }

    public void trim(List<Integer> validIds) {
        SparseArray<String> newCache = new SparseArray<>();
        for (int id : validIds) {
            // An id that is absent from the cache is still added, with a null value.
            newCache.put(id, cache.get(id));
        }
        cache.clear();
        this.cache = newCache.clone();
    }

    public Object getNumberOfItems() {
        return cache.size();
    }

    public void initializeFromPrefs() {
        this.cache = convertStringToCache(
                PreferenceManager.getDefaultSharedPreferences(context).getString
                        ("widget_info_cache", null));
        // When nothing is stored yet, the cache starts out empty rather than null.
        if (this.cache == null) {
            this.cache = new SparseArray<>();
        }
    }

    public SparseArray<String> convertStringToCache(String cacheAsString) {

        if (cacheAsString != null) {

            SparseArray<String> cache = new SparseArray<>();

            // The character classes make the dots literal, so the pattern matches exactly ";..;".
            String stringNodes[] = cacheAsString
                    .split("[;][.][.][;]");

            for (int i = 0; i < stringNodes.length; i++) {

                String stringNode[] = stringNodes[i]
                        .split("[.][:][.]", -1);

                try {
                    // Entries with non-numeric keys are skipped; "3.:.abc;..;x.:.y" yields only
                    // {3: "abc"}.
                    cache.put(Integer.valueOf(stringNode[0]), stringNode[1]);
                } catch (NumberFormatException ignored) {
                }
            }
            return cache;
        } else {
            return null;
        }
    }

    public void commitToPrefs() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("widget_info_cache", getAsString());
        editor.commit();
    }

    public String getAsString() {

        StringBuilder builder = new StringBuilder();

        // Entries come out in ascending key order because SparseArray keeps its keys sorted.
        for (int i = 0; i < cache.size(); i++) {
            builder.append(cache.keyAt(i));
            builder.append(".:.");
            builder.append(cache.get(cache.keyAt(i)));
            builder.append(";..;");
        }

        // deleting extra appended separator
        if (builder.length() > 0) {
            // Four deletions remove exactly the four-character ";..;" left after the last entry.
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

}

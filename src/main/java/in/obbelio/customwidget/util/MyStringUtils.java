/*
 * Joins string resources with spaces, tests text for blankness and lists every ordering of a set
 * of words. generateCombinations drives the recursive permute, which builds one ordering at a time
 * in a shared list and flag array. It backtracks after each branch, so n items give n! strings.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MyStringUtils {

    /** The string resources joined with single spaces, in the order given. */
    public static String getStringResources(Context context, int... resIds) {
        StringBuilder builder = new StringBuilder();
        for (int resId : resIds) {
            // A space goes only between entries, so resources A and B give "A B" with no leading
            // or trailing space, and no ids give an empty string.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(context.getString(resId));
        }
        return builder.toString();
    }

    public static String concat(Context context, int... resIds) {
        return getStringResources(context, resIds);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every ordering of the items, the items of one ordering joined with a space when
     * withSeparator is set, else run together. The orderings come in a fixed order, so the
     * position of a combination is the same for any items of the same count.
     */
    public static String[] generateCombinations(String[] items, boolean withSeparator) {
        List<String> result = new ArrayList<>();
        // Example: items {a, b, c} give abc, acb, bac, bca, cab, cba, or "a b c" and so on with
        // the separator. An empty array gives one empty string, and repeated items give repeated
        // orderings.
        permute(items, new boolean[items.length], new ArrayList<String>(), withSeparator ? " " : "", result);
        return result.toArray(new String[0]);
    }

    private static void permute(String[] items, boolean[] used, List<String> current, String separator,
                                List<String> result) {
        if (current.size() == items.length) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < current.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(current.get(i));
            }
            result.add(builder.toString());
            return;
        }
        for (int i = 0; i < items.length; i++) {
            if (!used[i]) {
                used[i] = true;
                current.add(items[i]);
                permute(items, used, current, separator, result);
                // Undoing both the list entry and the used flag restores the state for the next
                // loop index; without this, later branches would see items as already taken.
                current.remove(current.size() - 1);
                used[i] = false;
            }
        }
    }
}

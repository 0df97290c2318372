/*
 * Appends the strings resolved from the resource ids, then the number, to the caller's builder and
 * returns the builder's whole content, including any text it already held.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import in.obbelio.customwidget.util.MyStringUtils;

public final class ResourceTextFormatter {
    public static String format(Context context, int[] resId, StringBuilder sb, int text) {
        sb.append(MyStringUtils.getStringResources(context, resId));
        sb.append(text);
        return sb.toString();
    }
}

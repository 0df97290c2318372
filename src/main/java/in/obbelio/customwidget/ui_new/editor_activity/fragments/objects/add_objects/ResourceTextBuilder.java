/*
 * Joins a string resource and a suffix inside a builder supplied by the caller.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects;

import android.app.Application;

import androidx.annotation.StringRes;

public final class ResourceTextBuilder {
    /**
     * Mutates the given builder, so repeated calls accumulate and each returns everything appended
     * so far.
     */
    public static String appendResourceString(Application application, @StringRes int resource, StringBuilder stringBuilder, String string){
        stringBuilder.append(application.getString(resource));
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
}

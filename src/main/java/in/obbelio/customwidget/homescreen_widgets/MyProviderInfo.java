/*
 * Pairs a display label with the ComponentName of one widget provider, as built by
 * HomescreenWidgetsManager.getProviders.
 */
package in.obbelio.customwidget.homescreen_widgets;

import android.content.ComponentName;

@SuppressWarnings("WeakerAccess")
public class MyProviderInfo {

    public ComponentName componentName;
    public String label;

    public MyProviderInfo(String label, ComponentName componentName) {
        this.label = label;
        this.componentName = componentName;
    }

}

/*
 * Read-only pair of a display label and the ComponentName of a widget provider, as built by
 * MyAppWidgetManager.getProviderInfos.
 */
package in.obbelio.customwidget.appwidget;

import android.content.ComponentName;

public class MyProviderInfo {

    private String label;
    private ComponentName componentName;

    public MyProviderInfo(String label, ComponentName componentName) {
        this.label = label;
        this.componentName = componentName;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public String getLabel() {
        return label;
    }
}

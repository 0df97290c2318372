/*
 * Holds current system variable values as strings; each field starts with a placeholder until it
 * is assigned.
 */
package in.obbelio.customwidget.system_variables;

import androidx.annotation.NonNull;

public class SystemVariablesContainer {
    @NonNull public String percentValue = "10";
    @NonNull public String timeValue = "000";
    @NonNull public String dateValue = "000";
    public String deviceStorageSpace = "000";
    @NonNull public String deviceStorageFreeSpace = "000";
}

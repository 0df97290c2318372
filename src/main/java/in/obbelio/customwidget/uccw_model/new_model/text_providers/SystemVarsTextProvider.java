/*
 * Exposes one of the shared system variable strings held on MyApplication.systemVariables, chosen
 * by varId. getText reads the shared field on every call, so it reflects whatever value was last
 * stored there.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import in.obbelio.customwidget.MyApplication;

public class SystemVarsTextProvider extends BaseTextProvider {

    public int varId;

    public SystemVarsTextProvider(Context context, int varId) {

        super(context);
        this.varId = varId;
    }

    @Override
    public String getText() {

        // Ids 61 to 65 map to the five system values; any other id gives an empty string rather
        // than null.
        switch (varId) {
            case 61:
                return MyApplication.systemVariables.percentValue;
            case 62:
                return MyApplication.systemVariables.timeValue;
            case 63:
                return MyApplication.systemVariables.dateValue;
            case 64:
                return MyApplication.systemVariables.deviceStorageSpace;
            case 65:
                return MyApplication.systemVariables.deviceStorageFreeSpace;
            default:
                return "";
        }
    }
}

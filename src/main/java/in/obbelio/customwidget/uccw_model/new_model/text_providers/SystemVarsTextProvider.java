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

        // Reads the shared values on MyApplication each time it is called. Unknown ids give an
        // empty string, never null.
        switch (varId) {
            case 61:
                return MyApplication.systemVars.date;
            case 62:
                return MyApplication.systemVars.day;
            case 63:
                return MyApplication.systemVars.battery;
            case 64:
                return MyApplication.systemVars.sim1Operator;
            case 65:
                return MyApplication.systemVars.sim2Operator;
            default:
                return "";
        }
    }
}

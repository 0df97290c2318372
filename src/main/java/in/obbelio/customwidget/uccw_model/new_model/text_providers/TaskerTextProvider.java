/*
 * On each getText call, looks up a named variable in the shared MyApplication.taskerVariables map
 * and returns its value. When the value is missing or empty, it substitutes a localized
 * placeholder string.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;

public class TaskerTextProvider extends BaseTextProvider {

    public String variableName;

    public TaskerTextProvider(Context context, String variableName) {

        super(context);
        this.variableName = variableName;
    }

    @Override
    public String getText() {

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.text_providers." +
                "TaskerTextProvider.getText: variable name - " + variableName);

        // A name absent from the map yields null here, which the empty check below also catches.
        String taskerVar = MyApplication.taskerVariables.variables.get(variableName);

        // Fall back to a placeholder text when the variable has no value
        if(TextUtils.isEmpty(taskerVar))
            return context.getString(R.string.empty_tasker_variable);

        return taskerVar;
    }
}

/*
 * Loads the saved Tasker variable map from tasker_variables_file at construction, so other code
 * can read and update it.
 */
package in.obbelio.customwidget.tasker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.util.MyFileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Container class to hold the tasker variables, read from the tasker
 * variables file.
 */
public class TaskerVariablesContainer {

    public Context context;
    @Nullable public Map<String, String> variables;

    public TaskerVariablesContainer(Context context) {
        this.context = context;

        Log.d("uccw3.0", "in.obbelio.customwidget.util.TaskerVariablesContainer.initMap");

        variables = MyFileUtils.readFromFile(context, new TypeReference<HashMap<String, String>>() {},
                "tasker_variables_file");

        // A null read result is replaced with an empty map, so variables is non-null right after
        // construction.
        if (variables == null) {
            variables = new HashMap<String, String>();
        }
    }
}

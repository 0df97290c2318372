package in.obbelio.customwidget.tasker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService;
import in.obbelio.customwidget.util.BundleScrubber;
import in.obbelio.customwidget.util.PluginBundleManager;

/**
 * Receives the host's fire-setting broadcast for the bundle that TaskerSettingsActivity returned:
 * stores the variable, writes the variables file and redraws the widgets that show Tasker
 * variables (text provider 21).
 */
public class TaskerFireReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            return;
        }
        BundleScrubber.scrub(intent);
        Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        BundleScrubber.scrub(bundle);
        if (!PluginBundleManager.isBundleValid(bundle)) {
            Log.d("uccw3.0", "TaskerFireReceiver: invalid bundle");
            return;
        }
        TaskerVariablesContainer container = MyApplication.taskerVariables;
        container.variables.put(bundle.getString(PluginBundleManager.BUNDLE_EXTRA_STRING_VARIABLE_NAME),
                bundle.getString(PluginBundleManager.BUNDLE_EXTRA_STRING_VARIABLE_VALUE));
        new TaskerVariablesWriter(container).run();
        HomescreenWidgetsUpdateService.requestPropertyUpdate(context, 21);
    }
}

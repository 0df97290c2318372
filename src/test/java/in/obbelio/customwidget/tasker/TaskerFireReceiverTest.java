/*
 * Sends the Locale/Tasker FIRE_SETTING broadcast to the app, with a bundle built by
 * PluginBundleManager, and checks where the receiver puts the variable. The first place is the
 * in-memory MyApplication.taskerVariables map. The second is the variables file that a new
 * TaskerVariablesContainer reads. The third is the text a Tasker text object displays. A bundle
 * whose name is empty must leave both stores without that key.
 */
package in.obbelio.customwidget.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.PluginBundleManager;

@RunWith(RobolectricTestRunner.class)
public class TaskerFireReceiverTest {



    private static Intent fire(Bundle bundle) {
        // Setting the package limits delivery to this app's receiver, and the plugin bundle rides
        // in the standard Locale extra.
        return new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
    }

    @Test
    public void firedSettingIsStoredAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(fire(PluginBundleManager.generateBundle(context, "mood", "sunny", false)));
        // Broadcast delivery runs on the main looper, so the receiver has run only after this
        // idle.
        ShadowLooper.idleMainLooper();

        assertEquals("sunny", MyApplication.taskerVariables.variables.get("mood"));
        // a fresh container reads the variables file the receiver wrote
        assertEquals("sunny", new TaskerVariablesContainer(context).variables.get("mood"));
        // and a skin's Tasker text object (source 21, the variable name as its text) shows it
        TextObjectProperties text = new TextObjectProperties();
        text.setTextProvider(new TextProviderInfo(21, null));
        text.setText("mood");
        assertEquals("sunny", TextObjectPropertiesHelper.buildDisplayText(context, text, null, false));
    }

    @Test
    public void bundleWithoutNameIsIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = PluginBundleManager.generateBundle(context, "", "x", false);
        context.sendBroadcast(fire(bundle));
        ShadowLooper.idleMainLooper();
        // Both the in-memory map and the file on disk are checked, so a write to either place is
        // caught.
        assertFalse(MyApplication.taskerVariables.variables.containsKey(""));
        assertFalse(new TaskerVariablesContainer(context).variables.containsKey(""));
    }
}

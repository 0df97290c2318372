/*
 * Drives TaskerSettingsActivity, the plugin edit screen, through its fields and save button. A
 * save with a name finishes the screen with RESULT_OK. Its result intent carries a plugin bundle
 * with the name, the raw value and the replace-keys entry. A save without a name leaves the screen
 * open and sets no result. A bundle passed in the start intent pre-fills both fields and the
 * enable box.
 */
package in.obbelio.customwidget.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.PluginBundleManager;

import static org.robolectric.Shadows.shadowOf;

// the edit screen needs nothing of the app's start-up
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class TaskerSettingsActivityTest {

    /**
     * The standard Locale/Tasker plugin extra, under which the bundle is both received and
     * returned.
     */
    private static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";

    private TaskerSettingsActivity start(Intent intent) {
        ActivityController<TaskerSettingsActivity> controller =
                Robolectric.buildActivity(TaskerSettingsActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void saveReturnsThePluginBundle() {
        TaskerSettingsActivity activity = start(new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING"));
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("greeting");
        ((EditText) activity.findViewById(R.id.valueEditText)).setText("hello %name");
        ((CheckBox) activity.findViewById(R.id.enableCheckBox)).setChecked(true);
        // The value is saved as typed, with %name left unexpanded.
        activity.findViewById(R.id.saveButton).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        Bundle bundle = shadow.getResultIntent().getBundleExtra(EXTRA_BUNDLE);
        assertTrue(PluginBundleManager.isBundleValid(bundle));
        assertEquals("greeting", bundle.getString(PluginBundleManager.BUNDLE_EXTRA_STRING_VARIABLE_NAME));
        assertEquals("hello %name", bundle.getString(PluginBundleManager.BUNDLE_EXTRA_STRING_VARIABLE_VALUE));
        // The replace-keys entry names the value key, which marks that value for Tasker's variable
        // substitution before the setting fires.
        assertEquals(PluginBundleManager.BUNDLE_EXTRA_STRING_VARIABLE_VALUE,
                bundle.getString(PluginBundleManager.NET_DINGLISCH_ANDROID_TASKER_EXTRAS_VARIABLE_REPLACE_KEYS));
    }

    @Test
    public void emptyNameKeepsTheScreenOpenWithoutResult() {
        // A bare intent with no action and no bundle opens the screen with empty fields; only the
        // value is then filled, leaving the name empty.
        TaskerSettingsActivity activity = start(new Intent());
        ((EditText) activity.findViewById(R.id.valueEditText)).setText("x");
        activity.findViewById(R.id.saveButton).performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void storedBundleFillsTheFieldsAndReplaceBox() {
        Bundle stored = PluginBundleManager.generateBundle(
                org.robolectric.RuntimeEnvironment.getApplication(), "city", "Pune", false);
        TaskerSettingsActivity activity = start(new Intent().putExtra(EXTRA_BUNDLE, stored));
        assertEquals("city", ((EditText) activity.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("Pune", ((EditText) activity.findViewById(R.id.valueEditText)).getText().toString());
        // The false given to generateBundle comes back as the unchecked enable box.
        assertFalse(((CheckBox) activity.findViewById(R.id.enableCheckBox)).isChecked());
    }
}

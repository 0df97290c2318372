/*
 * Opens the settings screen that lists the app's widget providers (16 rows here), finds the row
 * labelled UCCW 4x2 and clicks it twice. Each click flips the CustomWidget4x2 provider's enabled
 * setting in the package manager, and the row's check box with it. A row built fresh from the
 * adapter shows the stored state, so the box is read from the package manager rather than only
 * toggled in the view.
 */
package in.obbelio.customwidget.homescreen_widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.obbelio.customwidget.CustomWidget4x2;
import in.obbelio.customwidget.R;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetsEnableSettingsActivityTest {



    @Test
    public void tickingASizeDisablesAndEnablesItsProvider() {
        AppWidgetsEnableSettingsActivity activity =
                Robolectric.buildActivity(AppWidgetsEnableSettingsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(16, list.getAdapter().getCount());

        // Stays -1 if no row carries the label; if several match, the last one is used.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MyProviderInfo) list.getAdapter().getItem(i)).label.equals("UCCW 4x2")) position = i;
        }
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("UCCW 4x2", ((TextView) row.findViewById(R.id.label)).getText().toString());
        CheckBox box = row.findViewById(R.id.checkBox);
        assertTrue(box.isChecked());

        ComponentName provider = new ComponentName(activity, CustomWidget4x2.class);
        PackageManager pm = activity.getPackageManager();
        // The click reaches the list's item click listener with this same row, so the box checked
        // below is the one held here.
        list.performItemClick(row, position, position);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(provider));
        assertFalse(box.isChecked());
        // a fresh row reads the state back from the package manager
        assertFalse(((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox)).isChecked());

        list.performItemClick(row, position, position);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(provider));
        assertTrue(box.isChecked());
    }
}

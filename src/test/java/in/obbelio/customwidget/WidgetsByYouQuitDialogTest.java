package in.obbelio.customwidget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The quit dialog that back on the skins list opens (nav destination startDialog). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = in.sytatra.core_module.CoreApplication.class)
public class WidgetsByYouQuitDialogTest {

    private static final String PROMOTED = "in.sytatra.makecustomwidgets";

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private AlertDialog show() {
        new WidgetsByYouQuitDialog().show(activity.getSupportFragmentManager(), "startDialog");
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void quitClosesTheAppAndThePromotionOpensItsStorePage() {
        AlertDialog dialog = show();
        assertNotNull(dialog.findViewById(R.id.primary_text));

        dialog.findViewById(R.id.button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + PROMOTED, started.getDataString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnlyDismisses() {
        AlertDialog dialog = show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withThePromotedAppInstalledOnlyTheQuestionShows() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PROMOTED;
        shadowOf(activity.getPackageManager()).installPackage(installed);

        AlertDialog dialog = show();
        assertNull(dialog.findViewById(R.id.primary_text));
        TextView message = dialog.findViewById(R.id.message_text);
        assertEquals(activity.getString(R.string.quit_message), message.getText().toString());
    }
}

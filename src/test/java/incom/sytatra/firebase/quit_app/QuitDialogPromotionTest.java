/*
 * Robolectric tests that show each quit dialog fragment in a bare AppCompatActivity and click
 * through it. show passes a publisher id and a flag in the fragment's arguments, idles the main
 * looper so the fragment transaction runs and the dialog appears, then returns the latest dialog.
 * The promotion test follows the started intent into WebviewActivity and checks that its web view
 * loaded the same URL. Both tests expect the positive button to finish the host activity.
 */
package incom.sytatra.firebase.quit_app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import in.sytatra.core_module.CoreApplication;
import in.sytatra.core_module.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The quit dialog with a game promotion, which opens the game's page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class QuitDialogPromotionTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private AlertDialog show(int publisherId, boolean showGamezop) {
        Bundle args = new Bundle();
        args.putInt("publisherId", publisherId);
        args.putBoolean("sldshwgmzp", showGamezop);
        QuitDialogWithHouseAdsAndGamezop dialog = new QuitDialogWithHouseAdsAndGamezop();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "quit");
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void gamePromotionOpensItsPageInTheWebViewAndQuitClosesTheApp() {
        // No house ads for an unknown publisher, so the game is the only promotion.
        AlertDialog dialog = show(0, true);
        dialog.findViewById(R.id.clickOverlay).performClick();

        // The shadow records the started intent instead of launching the activity, so it can be
        // inspected here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("URL");
        assertTrue(url, url.startsWith("https://www.gamezop.com/"));

        // Building the activity from the recorded intent gives it the same URL extra.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the click's effect on the host activity runs before isFinishing
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainQuitDialogOpensAndQuitClosesTheApp() {
        new QuitDialog().show(activity.getSupportFragmentManager(), "quit");
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

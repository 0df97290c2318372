/*
 * Robolectric tests of the rate and share bottom sheets and of
 * SharedPrefsRatingsAndSharingAppManager, which stores what the sheets record. Each test starts a
 * bare AppCompatActivity and shows a sheet through its fragment manager. It then idles the main
 * looper so the sheet is added, clicks its buttons and checks which section is visible, which
 * activity was started and which date or count the manager now holds. The launch tests construct
 * fresh managers over the same default shared preferences, and each construction counts one more
 * launch.
 */
package in.sytatra.core_module.ratings_and_share_app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import in.sytatra.core_module.CoreApplication;
import in.sytatra.core_module.R;
import in.sytatra.core_module.ratings_and_share_app.views.ShareAppBottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rate and share prompts: the sheets, their buttons, and the launch counting they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class RatingsAndSharingPromptTest {

    private AppCompatActivity activity;
    private SharedPrefsRatingsAndSharingAppManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The manager CoreApplication built at start; the asserts read back what the sheets'
        // buttons stored in it.
        manager = CoreApplication.ratingsAndSharingAppManager;
    }

    /**
     * Idling runs the commit that show() left pending, so the fragment can be found by tag.
     * requireView throws if the fragment has no view.
     */
    private View show(String tag) {
        shadowOf(getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet.requireView();
    }

    @Test
    public void ratePromptYesThenRateOpensOwnStorePageAndRecordsTheRating() {
        new AppReviewManager(activity).showRateAppDialog(activity.getSupportFragmentManager());
        // The sheet opens on its second section, and submit_button swaps it for the third.
        View sheet = show("rtppbttmshtdlg");
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.second_section).getVisibility());

        sheet.findViewById(R.id.submit_button).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.second_section).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.third_section).getVisibility());

        sheet.findViewById(R.id.rate_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertTrue(manager.getLastRatingDate() > 0);
    }

    @Test
    public void ratePromptFeedbackAndDismissalsAreRecorded() {
        new AppReviewManager(activity).showRateAppDialog(activity.getSupportFragmentManager());
        View sheet = show("rtppbttmshtdlg");
        // Nothing is read off the started-activity queue between the feedback clicks and the final
        // assertNull, so that check covers both the feedback path and the later path.
        sheet.findViewById(R.id.feedback_button).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.first_section).getVisibility());
        sheet.findViewById(R.id.share_button).performClick();
        assertTrue(manager.getFeedbackGivenDate() > 0);

        new AppReviewManager(activity).showRateAppDialog(activity.getSupportFragmentManager());
        sheet = show("rtppbttmshtdlg");
        sheet.findViewById(R.id.submit_button).performClick();
        // later_button, reached after submit, counts one dismissal and stamps the support-prompt
        // date.
        sheet.findViewById(R.id.later_button).performClick();
        assertEquals(1, manager.getFeedbackDismissCount());
        assertTrue(manager.getLastSupportPromptDate() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharePromptSendsTheAppLinkOrRecordsTheRefusal() {
        new ShareAppBottomSheetDialog().show(activity.getSupportFragmentManager(), "sharebttmshtdlg");
        show("sharebttmshtdlg").findViewById(R.id.share_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        // The share text is the failure message, so a failing run shows what was sent.
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT),
                started.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
        assertTrue(manager.getLastShareDate() > 0);
        // The refusal date stays at zero, its unset value, when the user shares.
        assertEquals(0, manager.getLastShareRefusedDate());

        new ShareAppBottomSheetDialog().show(activity.getSupportFragmentManager(), "sharebttmshtdlg");
        show("sharebttmshtdlg").findViewById(R.id.close_button).performClick();
        assertTrue(manager.getLastShareRefusedDate() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** What the application's start does on each launch (the default thresholds). */
    private static SharedPrefsRatingsAndSharingAppManager relaunch() {
        return new SharedPrefsRatingsAndSharingAppManager(RuntimeEnvironment.getApplication(), 10, 3, 10, 180, 7, 3);
    }

    @Test
    public void eachLaunchCountsAndADistinctDayNeedsTwentyFourHours() {
        // The application's start counted the first launch, on a first day.
        assertEquals(1, manager.getStartCount());
        assertEquals(1, manager.getDistinctDayCount());

        // One more construction: the start count rises to 2 but the distinct-day count stays at 1.
        SharedPrefsRatingsAndSharingAppManager relaunch =
                relaunch();
        assertEquals(2, relaunch.getStartCount());
        assertEquals(1, relaunch.getDistinctDayCount());

        long now = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("pppnlstdy", now - 23 * 60 * 60 * 1000L).apply();
        // With the time under pppnlstdy set 23 hours back, this third launch still counts no new
        // day; a new day needs more than 24 hours.
        assertEquals(1, relaunch().getDistinctDayCount());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("pppnlstdy", now - 25 * 60 * 60 * 1000L).apply();
        SharedPrefsRatingsAndSharingAppManager nextDay =
                relaunch();
        // With that time 25 hours back, this launch is the fourth start (the app's own start, two
        // relaunches and this one) and the second distinct day.
        assertEquals(4, nextDay.getStartCount());
        assertEquals(2, nextDay.getDistinctDayCount());
    }

    @Test
    public void withinLastDayExcludesOlderAndFutureTimes() {
        long now = System.currentTimeMillis();
        // Only the past 24 hours count: an hour ago passes, while 25 hours ago, an hour ahead and
        // zero do not.
        assertTrue(manager.isWithinLastDay(now - 60 * 60 * 1000L));
        assertFalse(manager.isWithinLastDay(now - 25 * 60 * 60 * 1000L));
        assertFalse(manager.isWithinLastDay(now + 60 * 60 * 1000L));
        assertFalse(manager.isWithinLastDay(0));
    }
}

package in.obbelio.customwidget.ui_new.base_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import in.obbelio.customwidget.AndroidHost;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.ui_new.fragments.privacy_policy.PrivacyPolicyWithChangeLog;
import in.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage;
import in.sytatra.core_module.ratings_and_share_app.views.RateAppBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The start: MyApplication, the launcher activity and its app stages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewBaseActivityTest {

    /**
     * This is the application AndroidHost.start returned; storageMode takes its uid and package
     * name to address the app-ops entry.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        // A fresh install has no all-files access (Robolectric's app ops would allow it).
        storageMode(AppOpsManager.MODE_DEFAULT);
        // It is called before any activity is built, so whatever it sets is in place for the first
        // start().
        StageFlow.freshInstall();
    }

    /**
     * Holds the controllers in the order start() built them, so tests reach the first through
     * started.get(0) and tearDown can close every one.
     */
    private final List<ActivityController<NewBaseActivity>> started = new ArrayList<>();

    private NewBaseActivity start() {
        // This is invoked ahead of every build, including a second start made after a test edits
        // preferences.
        StageFlow.reread();
        ActivityController<NewBaseActivity> controller =
                Robolectric.buildActivity(NewBaseActivity.class).setup();
        started.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * The test process outlives each "app start": close the activities and let their stage
     * observers lapse, as the end of a process would.
     */
    @After
    public void tearDown() {
        for (ActivityController<NewBaseActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        // Six seconds of looper time run the delayed messages left by the destroyed activities, so
        // they can't fire in the next test.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    /** The stage comes from a DataStore read on another thread; waits up to two seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 20 ms sleep, about 20 s of wall time. The condition is checked
        // first, so a condition that already holds costs no sleep. On timeout the loop returns
        // quietly, and the caller's next assertion reports the failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling each round delivers anything the background read posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }

    private AlertDialog policyDialog(NewBaseActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dialog_privacy_policy");
        // Returns null both when no fragment has the tag and when the fragment hasn't made its
        // dialog yet, so awaiting a non-null result waits for both.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private int currentDestination(NewBaseActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId();
    }

    private static boolean stageAfterPermission(NewBaseActivity activity) {
        AppStage stage = activity.getAppStageViewModel().getStageLiveData().getValue();
        // Enum compareTo compares declaration order, so any stage declared after
        // GET_STORAGE_PERMISSION counts as past it; a null stage, not yet read, counts as not
        // past.
        return stage != null && stage.compareTo(AppStage.GET_STORAGE_PERMISSION) > 0;
    }

    /** Permission screens on the main screen's back stack (the navigator names entries "N-destination"). */
    private static int permissionScreens(NewBaseActivity activity) {
        FragmentManager screens = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager();
        int count = 0;
        for (int i = 0; i < screens.getBackStackEntryCount(); i++) {
            // Matches on "-" plus the permission destination's id, so an entry counts whatever
            // number precedes the dash.
            if (screens.getBackStackEntryAt(i).getName().endsWith("-" + R.id.navigation_permission)) count++;
        }
        return count;
    }

    private void storageMode(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Writes the mode into Robolectric's shadow AppOpsManager, keyed by op name, uid and
        // package, so app-op queries in this process see it.
        Shadows.shadowOf(appOps).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void grantStorage() {
        storageMode(AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void firstStartShowsThePolicy() throws Exception {
        // Confirms the host built the app's own application class.
        assertTrue(app instanceof MyApplication);
        NewBaseActivity activity = start();
        // The dialog appears only after the background stage read, hence the poll.
        await(() -> policyDialog(activity) != null);

        AlertDialog dialog = policyDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.continue_),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The policy's link opens the address that Settings' privacy row opens.
        TextView policy = dialog.findViewById(R.id.policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        // getNextStartedActivity hands back and consumes the oldest intent the activity started,
        // so the link's intent must be the first started since creation.
        assertEquals("https://privacy-policy.example/",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void continueAcceptsPolicyAndMovesToThePermissionStage() throws Exception {
        NewBaseActivity activity = start();
        await(() -> policyDialog(activity) != null);

        // performClick runs the dialog's listener synchronously; the stage change that follows
        // arrives by the background path, so it is polled.
        policyDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.getAppStageViewModel().getStageLiveData().getValue()
                == AppStage.GET_STORAGE_PERMISSION);

        assertFalse(activity.isFinishing());
        // The acceptance is stored: the check for whether to show the policy now answers false for
        // the application.
        assertFalse(PrivacyPolicyWithChangeLog.Companion.shouldShowPolicy(app));
        assertEquals(AppStage.GET_STORAGE_PERMISSION, activity.getAppStageViewModel().getStageLiveData().getValue());
    }

    private static long policyDialogs(NewBaseActivity activity) {
        // Counting by type rather than tag also catches a duplicate dialog added under any other
        // tag.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PrivacyPolicyWithChangeLog).count();
    }

    @Test
    public void aReturnTenSecondsLaterKeepsOnePolicyDialogAndContinueMovesOn() throws Exception {
        NewBaseActivity activity = start();
        await(() -> policyDialog(activity) != null);
        // Kept so the wait below can tell when the tag points to a different fragment after the
        // return.
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("dialog_privacy_policy");

        started.get(0).pause().stop();
        // Ten seconds of looper time pass while the activity is stopped, so delayed work scheduled
        // on stop runs before it comes back.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        started.get(0).start().resume();
        // Ends once the tag no longer maps to the first instance.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_privacy_policy") != first);

        assertFalse(activity.isFinishing());
        // The dialog was replaced, not added alongside: exactly one PrivacyPolicyWithChangeLog
        // fragment remains.
        assertEquals(1, policyDialogs(activity));
        policyDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.getAppStageViewModel().getStageLiveData().getValue()
                == AppStage.GET_STORAGE_PERMISSION);
        assertEquals(AppStage.GET_STORAGE_PERMISSION, activity.getAppStageViewModel().getStageLiveData().getValue());
        // Accepting removes the dialog's fragment as well as moving the stage on.
        assertEquals(0, policyDialogs(activity));
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        NewBaseActivity activity = start();
        await(() -> policyDialog(activity) != null);

        policyDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // Declining stores nothing, so the policy is still due on the next start.
        assertTrue(PrivacyPolicyWithChangeLog.Companion.shouldShowPolicy(app));
    }

    @Test
    public void aRotationWhileThePolicyIsShownKeepsTheAppAndThePolicy() throws Exception {
        NewBaseActivity activity = start();
        await(() -> policyDialog(activity) != null);

        // Rotated: the activity is destroyed for the change and made anew, not finished.
        started.get(0).recreate();
        NewBaseActivity recreated = started.get(0).get();
        await(() -> policyDialog(recreated) != null && policyDialog(recreated).isShowing());

        assertFalse(activity.isFinishing());
        assertFalse(recreated.isFinishing());
        // The policy is still up and still has to be accepted.
        assertEquals(1, policyDialogs(recreated));
        assertTrue(policyDialog(recreated).isShowing());
        assertTrue(PrivacyPolicyWithChangeLog.Companion.shouldShowPolicy(app));
        // Declining on the recreated activity still finishes it, so the restored dialog kept its
        // button behaviour.
        policyDialog(recreated).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void withPolicyAcceptedAndStorageGrantedTheFlowGoesOn() throws Exception {
        // Setting "prvcyplcyccptdppvrsn" to 1 before start makes the flow skip the dialog, as the
        // null policyDialog below shows; commit writes synchronously, so the value is in place
        // first.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        grantStorage();
        NewBaseActivity activity = start();
        // Together with the grant, this lets the flow pass the permission stage without user
        // action.
        await(() -> stageAfterPermission(activity));

        assertEquals(null, policyDialog(activity));
        // The start destination stays: no permission screen is pushed.
        assertEquals(Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getGraph().getStartDestination(), currentDestination(activity));
        assertTrue(stageAfterPermission(activity));
    }

    @Test
    public void permissionScreenAsksForAllFilesAccessAndAQuickGrantMovesTheStageOn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        NewBaseActivity activity = start();
        // Polls the back stack because the permission screen is pushed by navigation only after
        // the stage read.
        await(() -> permissionScreens(activity) > 0);
        assertEquals(R.id.navigation_permission, currentDestination(activity));

        // The nav host's primary navigation fragment is the screen on top, here the permission
        // screen.
        Fragment screen = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        screen.requireView().findViewById(R.id.button).performClick();
        // Only the intent's action is checked, not its data.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Shadows.shadowOf(activity).getNextStartedActivity().getAction());

        // Granted in the system screen, the user comes back at once: the permission screen leaves
        // and the stage goes on.
        grantStorage();
        // Pause then resume with no time passing, as a quick return from the system screen; the
        // grant is already in place when the activity resumes.
        started.get(0).pause().resume();
        ShadowLooper.idleMainLooper();
        // The permission screen has left at once, while the stage change is polled just after.
        assertEquals(Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getGraph().getStartDestination(), currentDestination(activity));
        await(() -> stageAfterPermission(activity));
        assertTrue(stageAfterPermission(activity));
    }

    @Test
    public void theStoragePermissionScreenIsShownOnceAcrossReturnsWithoutAGrant() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        NewBaseActivity activity = start();
        await(() -> permissionScreens(activity) > 0);
        // Exactly one back-stack entry: the screen was pushed once.
        assertEquals(1, permissionScreens(activity));

        // A while in the system's all-files screen, back without a grant, then a quick round.
        started.get(0).pause().stop();
        // Six seconds of looper time while stopped run any delayed work from the stop before the
        // return.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // restart after stop takes the activity through restart and start again before resume.
        started.get(0).restart().resume();
        // A second round with no time passing; neither return may push another permission screen.
        started.get(0).pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, permissionScreens(activity));
    }

    @Test
    public void rateStageOffersRatingOnlyToARegularUser() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        grantStorage();
        NewBaseActivity activity = start();
        // nextAppStage moves the flow straight to START_TUTORIAL, and the flow then reaches
        // TUTORIAL_SHOWN, which is polled.
        activity.getAppStageViewModel().nextAppStage(AppStage.START_TUTORIAL);
        await(() -> activity.getAppStageViewModel().getStageLiveData().getValue()
                == AppStage.TUTORIAL_SHOWN);
        // On the first start, with the counters at their defaults, no sheet is added under
        // "rtppbttmshtdlg".
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("rtppbttmshtdlg"));

        // With "ppstrtcnt" at 10 and "dstnctdyscnt" at 3 the next start offers the rating; the
        // test shows these values suffice, not where the thresholds lie.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("ppstrtcnt", 10).putInt("dstnctdyscnt", 3).commit();
        // A second start in the same test; the first activity stays open until tearDown.
        NewBaseActivity second = start();
        await(() -> second.getSupportFragmentManager().findFragmentByTag("rtppbttmshtdlg") != null);
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("rtppbttmshtdlg")
                instanceof RateAppBottomSheetDialog);
    }
}

/*
 * Drives the launcher activity under Robolectric to check its ad behaviour. With nothing bought
 * and no interstitial filled, a command passed to setCommand runs at once. A remove-ads purchase
 * pushed into the billing repository's LiveData turns on both isAdsRemoved and the view model's
 * premium flag. Each test starts the host, builds the activity through setup and idles the main
 * looper before asserting. tearDown then takes the one controller through pause, stop and destroy.
 */
package in.obbelio.customwidget.ui_new.base_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;

import in.obbelio.customwidget.AndroidHost;
import in.obbelio.customwidget.ui_new.base_activity.in_app_products.Billing5ViewModelFactory;
import in.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel;
import in.sytatra.billing.BillingViewModel5;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's ads against the ads stand-in, which never fills an ad. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdsComponentTest {

    /**
     * Every test must assign this, because tearDown drives it through the rest of the lifecycle.
     */
    private ActivityController<NewBaseActivity> controller;

    /** Closes the main screen so its stage observer lapses, as the end of a process would. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Six seconds of looper time let the delayed main-thread work left by teardown run before
        // the next test.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    @Test
    public void aCommandRunsAtOnceWhenNoAdIsShown() throws Exception {
        AndroidHost.start();
        controller = Robolectric.buildActivity(NewBaseActivity.class).setup();
        NewBaseActivity activity = controller.get();
        // Runs the main-thread work queued during setup before the ad state is read.
        ShadowLooper.idleMainLooper();

        // Ads are on (nothing bought), but no interstitial was filled.
        assertEquals(false, new ViewModelProvider(activity).get(MainActivityViewModel.class)
                .isPremiumUser().getValue());
        assertFalse(activity.isAdsRemoved());

        // This is a one-element array because a lambda can only change an effectively final local
        // through its contents.
        int[] runs = {0};
        activity.setCommand(() -> runs[0]++);
        // setCommand ran the runnable synchronously: the count is 1 with no looper idling in
        // between.
        assertEquals(1, runs[0]);
        // The command ran once and is not kept for a later ad.
        activity.setCommand(() -> runs[0] += 10);
        // The count goes 0+1, then +10, giving 11; a value of 12 would mean the first command ran
        // again.
        assertEquals(11, runs[0]);
    }

    @Test
    public void anAcknowledgedRemoveAdsPurchaseTurnsTheAdsOff() throws Exception {
        AndroidHost.start();
        controller = Robolectric.buildActivity(NewBaseActivity.class).setup();
        NewBaseActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isAdsRemoved());

        // billing reports the purchase (no Play Store answers here)
        String json = "{\"orderId\":\"GPA.0000\",\"packageName\":\"" + activity.getPackageName()
                + "\",\"productId\":\"uccw.donate_cum_remove_ads\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}";
        // Scoped to the activity, this returns the BillingViewModel5 the activity already holds if
        // it made one, so the list set here reaches that instance's observers.
        new ViewModelProvider(activity, new Billing5ViewModelFactory(activity.getApplication(), ""))
                .get(BillingViewModel5.class).getRepository().getPurchasesState()
                .setValue(Collections.singletonList(new Purchase(json, "signature")));
        // Runs any main-thread work the purchase observers posted before the flags are read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isAdsRemoved());
        assertEquals(true, new ViewModelProvider(activity).get(MainActivityViewModel.class)
                .isPremiumUser().getValue());
    }
}
